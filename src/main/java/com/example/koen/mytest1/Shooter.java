/*
 * Holds one shooter's identity (names, category, time reservation, lane and club) plus a power
 * factor, as a Serializable value object with getters, setters and a copy method.
 */
package com.example.koen.mytest1;

import java.io.Serializable;

public class Shooter implements Serializable {
    private String FirstName, LastName, Category, TimeReservation, Lane, Club;
    private int PowerFactor;

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getTimeReservation() {
        return TimeReservation;
    }

    public void setTimeReservation(String timeReservation) {
        TimeReservation = timeReservation;
    }

    public String getLane() {
        return Lane;
    }

    public void setLane(String lane) {
        Lane = lane;
    }

    public String getClub() {
        return Club;
    }

    public void setClub(String club) {
        Club = club;
    }

    public int getPowerfactor() {
        return PowerFactor;
    }

    public void setPowerFactor(int powerFactor) {
        PowerFactor = powerFactor;
    }

    /**
     * Copies every field into a new Shooter. Each string field must be non-null because toString
     * is called on it, and since String.toString returns the same string, both objects share the
     * string instances.
     */
    public Shooter DeepCopy() {
        Shooter s = new Shooter();
        s.FirstName = FirstName.toString();
        s.LastName = LastName.toString();
        s.Category = Category.toString();
        s.TimeReservation = TimeReservation.toString();
        s.Lane = Lane.toString();
        s.Club = Club.toString();
        s.PowerFactor = PowerFactor;
        return s;
    }
}

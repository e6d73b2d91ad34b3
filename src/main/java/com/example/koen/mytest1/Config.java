/*
 * Holds a named configuration made of numbered series: for each series an InputSelection, a title
 * and a shot count, plus a flag for a factor column. ConfigCard passes it through intents and
 * writes it whole to a file with Java serialization. Each per-series list is addressed by series
 * index and grows only by appending at its current end. getShowXes and getShowTime scan every
 * series' InputSelection to decide whether a column is needed at all.
 */
package com.example.koen.mytest1;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Saved with ObjectOutputStream and passed as a serializable extra, so every field type,
 * InputSelection included, must itself be serializable.
 */
public class Config implements Serializable {
    private ArrayList<InputSelection> SeriesInputSelectionList;

    private ArrayList<String> SeriesTitlesList;
    private ArrayList<Integer> ShotsSeries;
    /**
     * A primitive field behind Boolean accessors: it starts false, and passing a null Boolean to
     * the setter throws NullPointerException on unboxing.
     */
    private boolean ShowFactor; //to indicate if factor column needs to be shown
    private String ConfigName;
    private String ConfigFileName;

    Config(){}

    public ArrayList<InputSelection> getSeriesInputSelectionList() {
        return SeriesInputSelectionList;
    }



    public Boolean getShowFactor() {
        return ShowFactor;
    }

    public void setShowFactor(Boolean showFactor) {
        ShowFactor = showFactor;
    }

    /**
     * Returns null when no series was ever set or the index is past the end; a negative index
     * still throws.
     */
    public InputSelection getSeriesInputSelection(int Serie) {
        if (SeriesInputSelectionList!=null){
            if (Serie < SeriesInputSelectionList.size()){
                return SeriesInputSelectionList.get(Serie);

            } else {
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * Replaces an existing entry, or appends when Serie equals the current size. On a fresh
     * config, Serie 0 creates [s] and sets index 0 again; a later Serie 1 fails set, so add(1, s)
     * appends. A Serie more than one past the end also fails inside the catch and throws.
     */
    public void setSeriesInputSelection(InputSelection seriesInputSelection, int Serie) {
        if (SeriesInputSelectionList==null){
            SeriesInputSelectionList = new ArrayList<>();
            SeriesInputSelectionList.add(0, seriesInputSelection);
        }
        try {
            SeriesInputSelectionList.set(Serie,seriesInputSelection);
        }
        catch (Exception e){
            SeriesInputSelectionList.add(Serie,seriesInputSelection);
            SeriesInputSelectionList.set(Serie,seriesInputSelection);
            e.printStackTrace();
        }

    }

    /**
     * Falls back to a single space, never null, for a missing title.
     */
    public String getSeriesTitle(int Serie) {
        String SeriesTitle = " ";
        if (SeriesTitlesList!=null){
            if (Serie < SeriesTitlesList.size()){
                SeriesTitle = SeriesTitlesList.get(Serie);
            }
            else {
                SeriesTitle = " ";
            }
        }
        return SeriesTitle;
    }

    public void setSeriesTitle(String seriesName, int Serie) {
        if (SeriesTitlesList==null){
            SeriesTitlesList = new ArrayList<>();
        };
        // add at an index equal to size appends; an index beyond size throws
        // IndexOutOfBoundsException, so titles must be set in series order.
        if (Serie >= SeriesTitlesList.size()){
            SeriesTitlesList.add(Serie,seriesName);
        } else {
            SeriesTitlesList.set(Serie,seriesName);
        }
    }

    public void setShotsSeries(int Shots, int Serie){
        if (ShotsSeries==null){
            ShotsSeries = new ArrayList<>();
        }
        // Same index rule as the titles: entries must be filled in order from 0.
        if (Serie >= ShotsSeries.size()){
            ShotsSeries.add(Serie,Shots);
        } else {
            ShotsSeries.set(Serie,Shots);
        }
    }
    /**
     * Throws NullPointerException before any shot count is set and IndexOutOfBoundsException past
     * the end.
     */
    public int getShotsSeries(int i){
        return ShotsSeries.get(i);
    }
    public String getConfigName() {
        return ConfigName;
    }

    public void setConfigName(String configName) {
        this.ConfigName = configName;
    }

    public String getConfigFileName() {
        return ConfigFileName;
    }

    public void setConfigFileName(String configFileName) {
        this.ConfigFileName = configFileName;
    }

    /**
     * Goes through getNumberOfSeries, so it throws when no series exists rather than returning
     * false.
     */
    public boolean getShowXes() {
        //show xes if at least one serie with xes is present
        boolean ShowXes = false;
            for ( int i=0;i<this.getNumberOfSeries();i++){
                if (isSeriesNrWithXes(i)){ //at least one series with Xes
                    ShowXes = true;
                    break;
                }
            }


        return ShowXes;
    }

    public boolean isSeriesNrWithXes(int SeriesNr){
        boolean isSeriesNrWithXes = false;
        // The null check only covers a missing list; an index past its end still throws.
        if (SeriesInputSelectionList!=null){
            InputSelection MyInputSelection = SeriesInputSelectionList.get(SeriesNr);
            isSeriesNrWithXes = MyInputSelection.isInputSelectionX();
        }
        return isSeriesNrWithXes;
    }

    public boolean getShowTime() {
        //show time if at least one serie with Time is present
        for ( int i=0;i<this.getNumberOfSeries();i++){
            if (isSeriesNrWithTime(i)){ //at least one series with Time
                return true;
            }
        }


        return false;
    }

    public boolean isSeriesNrWithTime(int SeriesNr){
        boolean isSeriesNrWithTime = false;
        if (SeriesInputSelectionList!=null){
            InputSelection MyInputSelection = SeriesInputSelectionList.get(SeriesNr);
            isSeriesNrWithTime = MyInputSelection.isInputSelectionTime();
        }
        return isSeriesNrWithTime;
    }

    /**
     * Throws NullPointerException until the first setSeriesInputSelection creates the list.
     */
    public int getNumberOfSeries(){

        return SeriesInputSelectionList.size();
    }

}

/*
 * Keeps the user's e-mail address as a serializable setting stored in the app-private file
 * GENSETUP. Constructing one with a Context loads it straight away: the saved address when the
 * file exists, otherwise a placeholder address.
 */
package com.example.koen.mytest1;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class GeneralSetup implements Serializable {

    private String EmailAddress;
    /**
     * Transient fields are not written, so a deserialized copy has a null context.
     */
    private transient Context context;

    GeneralSetup(Context pcontext) {
        setContext(pcontext);
        LoadGeneralSetup();
    }


    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public boolean LoadGeneralSetup() {
        GeneralSetup TempSetup;
        boolean retVal = false;

        try {

            if (fileExists(context, "GENSETUP")) {
                FileInputStream fis = context.openFileInput("GENSETUP");
                ObjectInputStream is = new ObjectInputStream(fis);
                // readObject does not run the GeneralSetup(Context) constructor, so loading does
                // not recurse, and only the address is copied from the copy that was read.
                TempSetup = (GeneralSetup) is.readObject();
                is.close();
                fis.close();
                setEmailAddress(TempSetup.getEmailAddress());
                retVal = true;
            } else {
                setEmailAddress("change_me@mail.example");
                retVal = true;
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            retVal = false;
        }

        return retVal;
    }

    public boolean fileExists(Context context, String filename) {
        File file = context.getFileStreamPath(filename);
        if (file == null || !file.exists()) {
            return false;
        }
        return true;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}

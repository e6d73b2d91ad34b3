/*
 * Edits the stored e-mail address. onCreate loads GENSETUP into MyGeneralSetup and shows the
 * address in the EmailAddress field, and the Save button writes the field back to that file and
 * closes the screen. Back and the up arrow close it without saving. EditConfiguration opens the
 * configuration list.
 */
package com.example.koen.mytest1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GeneralSetupCard extends AppCompatActivity {

    private GeneralSetup MyGeneralSetup;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_general_setup);
        // A new activity instance starts with this field null, so the load always runs here. If it
        // fails, the text field is left unfilled.
        if (MyGeneralSetup == null) {
            if (LoadGeneralSetup()) {
                RefreshData(MyGeneralSetup);
            }
        }

        Button SaveButton = findViewById(R.id.SaveBtn);

        SaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveEmailAddress();
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    @Override
    public void onBackPressed() {
        // Closes without calling SaveEmailAddress, so unsaved edits are dropped.
        finish();
    }

    public boolean LoadGeneralSetup() {
        boolean retVal = false;


        try {

            if (fileExists(context, "GENSETUP")) {
                FileInputStream fis = context.openFileInput("GENSETUP");
                ObjectInputStream is = new ObjectInputStream(fis);
                // The copy that was read has a null context, because that field is transient.
                MyGeneralSetup = (GeneralSetup) is.readObject();
                is.close();
                fis.close();
                retVal = true;
            } else {
                // With no file yet, the constructor checks again and falls back to the placeholder
                // address.
                MyGeneralSetup = new GeneralSetup(context);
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

    /**
     * The list is started with startActivity, not for a result, so a configuration picked there is
     * not delivered back here.
     */
    public void EditConfiguration(View view) {
        Intent intent = new Intent(this, ConfigurationFileLijst.class);
        startActivity(intent);
    }

    /**
     * Expects a loaded setup. onCreate calls it only after LoadGeneralSetup returns true.
     */
    public void RefreshData(GeneralSetup pGeneralSetup) {
        TextView EmailAddress = findViewById(R.id.EmailAddress);

        EmailAddress.setText(pGeneralSetup.getEmailAddress());
    }

    public void SaveEmailAddress() {
        TextView EmailAddress = findViewById(R.id.EmailAddress);

        // A new GeneralSetup is built, which rereads the file, and its address is then replaced by
        // the field's text.
        MyGeneralSetup = new GeneralSetup(context);
        MyGeneralSetup.setEmailAddress(EmailAddress.getText().toString());

        SaveGenSetup(MyGeneralSetup);
    }

    public void SaveGenSetup(GeneralSetup pGeneralSetup) {
        try {
            String SaveFileName = "GENSETUP";
            // MODE_PRIVATE replaces the file's earlier content. Errors are only printed.
            FileOutputStream fos = context.openFileOutput(SaveFileName, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(pGeneralSetup);
            os.close();
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

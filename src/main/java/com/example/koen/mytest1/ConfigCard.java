/*
 * Edits a Config that the caller passes under MyConfig, or a fresh one, and RefreshData copies its
 * name, factor flag and series into the views. Saving copies the views back into the Config and
 * serializes it to a private file named after the config, but only when the name field is not
 * empty. Adding a series saves, then starts InputSelectionCard with the next series index, and its
 * result is stored in the Config at that index. Back and the home button save and return the
 * Config to the caller under Config.
 */
package com.example.koen.mytest1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class ConfigCard extends AppCompatActivity {

    private Context context;
    /**
     * Set to the file name at each save and kept here; the Config's own file-name field is not
     * filled in by this activity.
     */
    private String ConfigFileName;
    private Config config;
    private ListView SeriesListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_card);

        Intent myIntent = getIntent(); // gets the previously created intent
        // Null when the caller sent no config, which marks a new one.
        config = (Config) myIntent.getSerializableExtra("MyConfig");
        //If config = null new Config, eg new config created
        if(config==null){
            config = new Config();
        };
        // Application context, used for file access and to build the child intent.
        this.context = getApplicationContext();

        final Button SaveButton = findViewById(R.id.SaveBtn);
        final Button AddSeries = findViewById(R.id.AddSeriesBtn);
        SaveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SaveConfig();
                RefreshData();
            }
        });

        AddSeries.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // list is refreshed in onActivityResult
                AddSeries();
            }
        });

        // For a new config the name field ends up empty and the checkbox unchecked, since the name
        // is null and the flag starts false.
        RefreshData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar back button

        switch (item.getItemId()) {
            // Both the home button and back save first and then return the config, unless it
            // never got a name; the caller then keeps its own.
            case android.R.id.home:
                SaveConfig();
                Intent resultIntent = new Intent();
                // A config that never got a non-empty name is left out; the result is still
                // RESULT_OK, just without the extra.
                if (config.getConfigName() != null)
                    resultIntent.putExtra("Config", config);
                setResult(RESULT_OK, resultIntent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        SaveConfig();
        Intent resultIntent = new Intent();
        if (config.getConfigName() != null)
            resultIntent.putExtra("Config", config);
        setResult(RESULT_OK, resultIntent);
        finish();

    }




    /**
     * Saves first because RefreshData, run when the child returns, rewrites the views from the
     * Config and would otherwise drop unsaved edits.
     */
    public void AddSeries(){
        //call Series Input Selection via Intent to launch activity using startActivityForResult

        SaveConfig();

        int SerieNumber = 0;
        try {
            // The count equals the index at which Config.setSeriesInputSelection appends, so two
            // series give index 2; with no series the list is null, size() throws and the catch
            // falls back to 0.
            SerieNumber = config.getSeriesInputSelectionList().size();
        }
        catch (Exception e){
            SerieNumber=0;
            e.printStackTrace();
        }

        this.context = getApplicationContext();
        Intent intent = new Intent(context, InputSelectionCard.class);
        intent.putExtra("SeriesNr", SerieNumber);
        startActivityForResult(intent, 4);
    }



    public void Renumber(ArrayList<InputSelection> SeriesList){
        //input = ArrayList with Series
        InputSelection MySerie;
        // Sets each series' number to its position, so the numbers run from 0 to size-1 with no
        // gaps.
        for ( int i=0;i<SeriesList.size();i++){
            MySerie = SeriesList.get(i);
            MySerie.setSerieNumber(i);

        }
    }

    public void SaveConfig(){
        //save config on save button and on back button
        View view = findViewById(R.id.ConfigurationLayout);
        TextView ConfigName = findViewById(R.id.ConfigurationName);
        // With an empty name nothing is copied from the views, so the RefreshData that follows
        // resets the checkbox to the Config's stored value.
        if (!ConfigName.getText().toString().equals("")) {
            SaveConfigToFile(view);
        }
        RefreshData();

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar shows no items of its own.
        return true;
    }


    public void SaveDataToClass(View view){ //saves data to class
        TextView ConfigName = findViewById(R.id.ConfigurationName);
        CheckBox ShowFactor = findViewById(R.id.ShowFactor);

        config.setConfigName(ConfigName.getText().toString());
        config.setShowFactor(ShowFactor.isChecked());


    }

    public void SaveConfigToFile(View view){ //saves data to file
        try {
            SaveDataToClass(view); //save data first to config.class

            // A name such as Pistol gives the file CONFIG_Pistol; saving under the same name
            // replaces that file, since MODE_PRIVATE overwrites.
            this.ConfigFileName = "CONFIG_" + config.getConfigName();
            FileOutputStream fos = this.context.openFileOutput(ConfigFileName, Context.MODE_PRIVATE);

            ObjectOutputStream os = new ObjectOutputStream(fos);

            // Writes the Config with all its series lists as one object graph; load reads it back
            // given the same file name.
            os.writeObject(config);
            os.close();
            fos.close();

        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // add all needed parameters of an inputselection
        if (data.getSerializableExtra("InputSelection")!=null) {
            InputSelection MyInputSelection = (InputSelection) data.getSerializableExtra("InputSelection");
            // The child is expected to send back the index it received from AddSeries; 0 is the
            // fallback.
            int SeriesNr = data.getIntExtra("SeriesNr", 0);
            config.setSeriesInputSelection(MyInputSelection, SeriesNr);
            RefreshData(); //refresh series listview
        }
    }


    public void RefreshData(){

        TextView ConfigurationName = findViewById(R.id.ConfigurationName);
        CheckBox ShowFactor = findViewById(R.id.ShowFactor);
        if (ConfigurationName!=null) {
            ConfigurationName.setText(config.getConfigName());
        }

        if (ShowFactor!=null){
            ShowFactor.setChecked(config.getShowFactor());
        }

        // A new adapter over the current Config is built on every refresh.
        MyCustomSeriesListAdapter adapter = new MyCustomSeriesListAdapter(this, config);
        SeriesListView = findViewById( android.R.id.list);

        SeriesListView.setAdapter(adapter);

    }

    /**
     * Returns null on any read or cast failure; the argument is the full file name, prefix
     * included.
     */
    public Config load(String ConfigFilename) {
        Config config = null;
        try {
            FileInputStream fis = this.context.openFileInput(ConfigFilename);
            ObjectInputStream is = new ObjectInputStream(fis);
            config = (Config) is.readObject();
            is.close();
            fis.close();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return config;
    }

}

/*
 * Lists configurations stored as serialized files named CONFIG_<name> in the app's files
 * directory, and lets the user return one to the caller, create one through ConfigCard, or
 * download a set from a web service. RefreshData rescans the directory through ListDir into
 * ConfigurationList and rebinds the ListView. It runs on create, after ConfigCard returns
 * RESULT_OK, and when a download ends. GetConfigs fetches JSON on a worker thread and groups
 * consecutive rows that share a ConfigName into one Config whose series are InputSelection
 * objects. It writes each finished Config with SaveConfig. Tapping an entry deserializes it with
 * load and finishes with RESULT_OK.
 */
package com.example.koen.mytest1;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationFileLijst extends AppCompatActivity {

    /**
     * Holds the application context, assigned just before each menu action that uses it.
     */
    private Context context;
    private ProgressDialog pDialog;
    /**
     * Borrows MainActivity's simple name, so this screen's log lines carry that tag.
     */
    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Holds config names without the CONFIG_ prefix. The adapter receives this same list object
     * and the click handler indexes it by position, so ListDir refills it in place.
     */
    private ArrayList<String> ConfigurationList;
    /**
     * The Config that GetConfigs is currently filling. As a field it keeps its value after a
     * download ends, so a later run starts with it already set.
     */
    private Config NewConfig;

    /**
     * Name of the last row processed. A row with a different name marks the start of a new config.
     */
    private String PreviousConfigName = "";

    // URL to get configurations JSON
    private static String url = "https://configs.example/Public/ReadConfigurations.php";

    /**
     * The list is created here, before onCreate, so the first RefreshData can clear and fill it.
     */
    public ConfigurationFileLijst() {
        ConfigurationList = new ArrayList<>();
    }

    /**
     * menu_config supplies the New and Load action items that are handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_config, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                retVal = true;
                break;
            // Request code 1 is the one onActivityResult checks to decide whether to refresh.
            case R.id.action_NewConfig:
                context = getApplicationContext();
                Intent NewConfigCard = new Intent(context, ConfigCard.class);
                startActivityForResult(NewConfigCard, 1);
                retVal = true;
                break;
            case R.id.action_LoadConfigFromOptijd:
                context = getApplicationContext();
                new GetConfigs().execute(); // runs asynchronously; the list is refreshed again when it completes
                // This refresh runs before doInBackground has written anything, so it shows only
                // files already on disk.
                RefreshData();
                retVal = true;
                break;
            // Ids not handled here, such as system items, go to the superclass.
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:  // Request Code name can be ANYTHING. Ensure to use same code while startActivityForResult.
                // Cancelling or going back from ConfigCard leaves the list as it is.
                if (resultCode == RESULT_OK) {
                    RefreshData();
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration_file_lijst);

        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which finishes this
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RefreshData();

    }

    /**
     * A download still running when the screen goes, as on a rotation, must not dismiss a dialog
     * whose window is gone.
     */
    @Override
    protected void onDestroy() {
        if ((pDialog != null) && pDialog.isShowing())
            pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Each call rescans the directory and builds a new adapter and click listener, so the list
     * always matches the files on disk.
     */
    public void RefreshData() {
        PackageManager m = getPackageManager();
        String s = getPackageName();
        PackageInfo p = null;
        try {
            // Flags 0 asks for no extra package details; only dataDir is read.
            p = m.getPackageInfo(s, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // dataDir plus /files is the app-private directory that openFileOutput in SaveConfig
        // writes into.
        s = p.applicationInfo.dataDir + "/files";
        File root = new File(s);

        // ListDir must run before the adapter is built, because the adapter shows
        // ConfigurationList as filled here.
        ListDir(root);

        MyCustomConfigAdapter adapter = new MyCustomConfigAdapter(ConfigurationList, this);

        ListView lView = findViewById(android.R.id.list);

        lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {

                // make a new intent for the new Activity
                Intent resultIntent = new Intent();
                // pass the data in the intent
                resultIntent.putExtra("CONFIGNEW", "false");
                // pass the config in the intent
                Config config = load("CONFIG_" + ConfigurationList.get(position));
                resultIntent.putExtra("Config", config);
                // set the result on good code
                setResult(RESULT_OK, resultIntent);
                // finish the current Activity and its StartActivityForResult is called
                finish();
            }
        });

        lView.setAdapter(adapter);
    }

    /**
     * Reads one serialized Config from the app's files directory. Any exception, such as a missing
     * file or a class that no longer matches the saved form, is printed and null is returned.
     */
    public Config load(String ConfigFilename) {
        Config config = null;

        try {
            FileInputStream fis = openFileInput(ConfigFilename);
            ObjectInputStream is = new ObjectInputStream(fis);
            config = (Config) is.readObject();
            is.close();
            fis.close();

        } catch (Exception ex) {
            ex.printStackTrace();

        }

        return config;
    }


    /**
     * The name filter ignores case, so both "config_a" and "CONFIG_a" are listed.
     */
    void ListDir(File f) {
        FilenameFilter textFilter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.toLowerCase().startsWith("config_");
            }
        };

        File[] files = f.listFiles(textFilter);

        // The list is cleared before the null check, so a missing directory gives an empty list
        // rather than stale names.
        ConfigurationList.clear();

        // the files directory may not exist yet
        if (files == null) {
            return;
        }

        String Temp;

        for (File file : files) {
            // substring(7) drops the seven characters of "CONFIG_", so "CONFIG_Match" becomes
            // "Match".
            Temp = file.getName().substring(7);
            ConfigurationList.add(Temp);
        }
    }


    /**
     * The file name comes from the config name, and MODE_PRIVATE replaces an existing file of that
     * name, so saving a config under a name that already exists overwrites it. Failures are only
     * printed.
     */
    public void SaveConfig(Config pConfig) {
        try {
            String ConfigFileName = "CONFIG_" + pConfig.getConfigName();
            FileOutputStream fos = openFileOutput(ConfigFileName, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(pConfig);
            os.close();
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Async task class to get json by making HTTP call
     */
    private class GetConfigs extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the UI thread before the download. The dialog cannot be cancelled, so the user
         * waits until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(ConfigurationFileLijst.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        /**
         * Runs off the UI thread, which is why both error paths post their toasts through
         * runOnUiThread.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            String ConfigName;

            // Index of the next series within the current config. It is reset to 0 for each new
            // config.
            int SerieNr = 0;

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url);

            Log.e(TAG, "Response from url: " + url + jsonStr);

            // A null response is treated as a failed connection.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray configurations = jsonObj.getJSONArray("configurations");

                    // Resetting the name means the first row differs from it, unless its name is
                    // empty, and so opens a new config.
                    PreviousConfigName = "";

                    // looping through all configuration series
                    for (int i = 0; i < configurations.length(); i++) {
                        JSONObject c = configurations.getJSONObject(i);

                        Boolean Factor;
                        // Flags arrive as strings, and only exactly "1" gives true, so "0", "" or
                        // "true" all give false. A missing key throws JSONException and ends the
                        // loop.
                        Factor = (c.getString("Factor").equals("1"));
                        ConfigName = c.getString("ConfigName");
                        String SeriesName = c.getString("SeriesName");
                        // org.json's getInt accepts either a JSON number or a numeric string.
                        Integer NrOfShots = c.getInt("NrOfShots");
                        Boolean Pins = (c.getString("Pins").equals("1"));
                        Boolean Times = (c.getString("Time").equals("1"));
                        Boolean Xes = (c.getString("X").equals("1"));
                        Boolean Tens = (c.getString("10").equals("1"));
                        Boolean Nines = (c.getString("9").equals("1"));
                        Boolean Eights = (c.getString("8").equals("1"));
                        Boolean Sevens = (c.getString("7").equals("1"));
                        Boolean Sixes = (c.getString("6").equals("1"));
                        Boolean Fives = (c.getString("5").equals("1"));
                        Boolean Fours = (c.getString("4").equals("1"));
                        Boolean Threes = (c.getString("3").equals("1"));
                        Boolean Twos = (c.getString("2").equals("1"));
                        Boolean Ones = (c.getString("1").equals("1"));
                        Boolean Zeroes = (c.getString("0").equals("1"));

                        // Rows of one config must be consecutive. For rows A, A, B: A gets series
                        // 0 and 1, B's row saves A and gives B series 0, and B is saved after the
                        // loop. If a name reappears later, it starts a new config that overwrites
                        // the earlier file.
                        if (ConfigName.equals(PreviousConfigName)) {
                            // we keep on appending series to the same config
                            NewConfig.setShowFactor(Factor);
                            InputSelection NewInputSelection = new InputSelection();
                            NewInputSelection.setSeriesTitle(SeriesName);
                            NewInputSelection.setSeriesShots(NrOfShots);

                            NewInputSelection.setInputSelectionX(Xes);
                            NewInputSelection.setInputSelection10(Tens);
                            NewInputSelection.setInputSelection9(Nines);
                            NewInputSelection.setInputSelection8(Eights);
                            NewInputSelection.setInputSelection7(Sevens);
                            NewInputSelection.setInputSelection6(Sixes);
                            NewInputSelection.setInputSelection5(Fives);
                            NewInputSelection.setInputSelection4(Fours);
                            NewInputSelection.setInputSelection3(Threes);
                            NewInputSelection.setInputSelection2(Twos);
                            NewInputSelection.setInputSelection1(Ones);
                            NewInputSelection.setInputSelection0(Zeroes);
                            NewInputSelection.setInputSelectionPins(Pins);
                            NewInputSelection.setInputSelectionTime(Times);

                            NewConfig.setSeriesInputSelection(NewInputSelection, SerieNr);
                        } else {
                            // A non-null NewConfig at a name change is the finished previous
                            // config, so it is saved before being replaced.
                            if (NewConfig != null) {
                                SaveConfig(NewConfig);
                                SerieNr = 0;
                                NewConfig = new Config();
                                NewConfig.setShowFactor(Factor);
                                NewConfig.setConfigName(ConfigName);
                                InputSelection NewInputSelection = new InputSelection();
                                NewInputSelection.setSeriesTitle(SeriesName);
                                NewInputSelection.setSeriesShots(NrOfShots);

                                NewInputSelection.setInputSelectionX(Xes);
                                NewInputSelection.setInputSelection10(Tens);
                                NewInputSelection.setInputSelection9(Nines);
                                NewInputSelection.setInputSelection8(Eights);
                                NewInputSelection.setInputSelection7(Sevens);
                                NewInputSelection.setInputSelection6(Sixes);
                                NewInputSelection.setInputSelection5(Fives);
                                NewInputSelection.setInputSelection4(Fours);
                                NewInputSelection.setInputSelection3(Threes);
                                NewInputSelection.setInputSelection2(Twos);
                                NewInputSelection.setInputSelection1(Ones);
                                NewInputSelection.setInputSelection0(Zeroes);
                                NewInputSelection.setInputSelectionPins(Pins);
                                NewInputSelection.setInputSelectionTime(Times);

                                NewConfig.setSeriesInputSelection(NewInputSelection, SerieNr);


                            } else {
                                // Reached for the first config when no earlier Config exists.
                                NewConfig = new Config();
                                NewConfig.setShowFactor(Factor);
                                NewConfig.setConfigName(ConfigName);
                                InputSelection NewInputSelection = new InputSelection();
                                NewInputSelection.setSeriesTitle(SeriesName);
                                NewInputSelection.setSeriesShots(NrOfShots);

                                NewInputSelection.setInputSelectionX(Xes);
                                NewInputSelection.setInputSelection10(Tens);
                                NewInputSelection.setInputSelection9(Nines);
                                NewInputSelection.setInputSelection8(Eights);
                                NewInputSelection.setInputSelection7(Sevens);
                                NewInputSelection.setInputSelection6(Sixes);
                                NewInputSelection.setInputSelection5(Fives);
                                NewInputSelection.setInputSelection4(Fours);
                                NewInputSelection.setInputSelection3(Threes);
                                NewInputSelection.setInputSelection2(Twos);
                                NewInputSelection.setInputSelection1(Ones);
                                NewInputSelection.setInputSelection0(Zeroes);
                                NewInputSelection.setInputSelectionPins(Pins);
                                NewInputSelection.setInputSelectionTime(Times);

                                NewConfig.setSeriesInputSelection(NewInputSelection, SerieNr);
                            }
                        }

                        // Updated after either branch, so the next row compares against this row's
                        // name and gets the next series index.
                        PreviousConfigName = ConfigName;
                        SerieNr = SerieNr + 1;

                    }
                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });

                }
            } else {
                Log.e(TAG, "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Could not connect to database!",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }

            // The last config never sees a name change, so it is written here. This also runs
            // after a parse error or a failed request whenever NewConfig is set.
            if (NewConfig != null) {
                SaveConfig(NewConfig);
            }

            return null;
        }

        /**
         * Runs on the UI thread after doInBackground returns, including after either error path.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            // This refresh picks up the files the download wrote.
            RefreshData();
        }

    }

}

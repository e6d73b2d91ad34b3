/*
 * Shows and manages a list of Shooter objects for the activity that started it. Two lists are
 * kept: ShooterList is the one given to the list adapter together with the search filter, and
 * ShooterListCopy holds deep copies of the full list in the same sorted order and is what goes
 * back in results. Shooters come from the starting intent, from ShooterCard (requests 2 and 4),
 * from a saved file (request 3) or from the server through GetShooters after a calendar entry is
 * picked (request 1). Each path adds to or replaces ShooterList, rebuilds ShooterListCopy from it
 * and calls RefreshData.
 */
package com.example.koen.mytest1;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShooterListCls extends AppCompatActivity {


    /**
     * Log tag used by the error messages in GetShooters.
     */
    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Progress dialog shown while GetShooters runs. Both onPostExecute and onDestroy dismiss it.
     */
    private ProgressDialog pDialog;
    private ListView ShooterListView;
    private Context context;
    /**
     * Static server address set in onActivityResult for request 1 just before GetShooters runs.
     * doInBackground reads it, so it has to be set before execute is called.
     */
    private static String url;

    /**
     * The list given to the adapter and used to resolve row clicks.
     */
    ArrayList<Shooter> ShooterList;
    /**
     * Deep copies of the full list, sorted the same way. This is the list returned to the caller.
     */
    ArrayList<Shooter> ShooterListCopy;

    public boolean onCreateOptionsMenu(Menu menu) {
        // Sets up the menu items
        getMenuInflater().inflate(R.menu.menu_shooters, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Both lists start empty. ShooterList is then replaced by the intent extra, which may be
        // null.
        ShooterList     = new ArrayList<>();
        ShooterListCopy = new ArrayList<>();

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_shooter_list);

        ShooterList = (ArrayList<Shooter>) getIntent().getSerializableExtra("ShooterList");

        // Each entry is deep-copied, so changes to the objects in ShooterList do not reach the
        // copy that goes back in results.
        if (ShooterList!=null) {
            ShooterListCopy.clear();
            for (Shooter s : ShooterList) {
                ShooterListCopy.add(s.DeepCopy());
            }
        }

        // ShooterListInit turns a null ShooterList into an empty one before the first RefreshData.
        ShooterListInit();

        //Click on Add shooter button

        Button NewButton = findViewById(R.id.ShooterNewBtn);
        NewButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                context = getApplicationContext();

                Intent intent = new Intent(context, ShooterCard.class);
                // Request code 2 marks a new shooter. onActivityResult adds whatever ShooterCard
                // returns.
                startActivityForResult(intent, 2);

            }
        });

        //Click on Select all shooters button

        Button NewButton2 = findViewById(R.id.SelectAllShootersBtn);
        NewButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The LoadAllShooters flag lets the caller tell this result apart from a single
                // row pick. With no list, no result is set and the caller gets RESULT_CANCELED.
                if (ShooterList!=null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("LoadAllShooters", true);
                    resultIntent.putExtra("ShooterList", ShooterListCopy);
                    ShooterListCls.this.setResult(RESULT_OK, resultIntent);
                }
                ShooterListCls.this.finish();

            }
        });

        EditText SearchField = findViewById(R.id.Search);

        SearchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Every change to the text rebuilds the adapter with the current text as the
                // filter.
                RefreshData(arg0);
            }
        });


    }

    /**
     * Sorts both lists with one comparator, then builds a new adapter over them and installs it
     * with a fresh row click listener. Each call replaces the previous adapter.
     */
    public void RefreshData(CharSequence pFilter) {


        //sort data

        Comparator<Shooter> Order = new Comparator<Shooter>() {
            @Override
            public int compare(Shooter record1, Shooter record2) {
                int c;

                // The keys are compared as strings: time reservation first, then lane, then last
                // name. Because they are text, "10:00" sorts before "9:00", since '1' is less than
                // '9'.
                c = record1.getTimeReservation().compareTo(record2.getTimeReservation());
                if (c == 0) {
                    c = record1.getLane().compareTo(record2.getLane());
                }
                if (c == 0) {
                    c = record1.getLastName().compareTo(record2.getLastName());
                }

                return c;
            }

        };
        Collections.sort(ShooterList, Order);
        // The copy is kept in the same order, so a row has the same position in both lists.
        Collections.sort(ShooterListCopy, Order);

        // The adapter gets both lists. The search text reaches it through setFilter in lower case.
        MyCustomShooterListAdapter adapter = new MyCustomShooterListAdapter(ShooterList, ShooterListCopy, this);

        if (pFilter!="") {adapter.setFilter(pFilter.toString().toLowerCase());};

        //Define ClassListView for list of Shooters

        ShooterListView = findViewById(android.R.id.list);
        ShooterListView.setAdapter(adapter);

        //Click event for ClassListView of shooters

        ShooterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Index i is a row of ShooterList, so the extras describe the shooter on that row,
                // while the full list goes back as ShooterListCopy.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("ShooterList",        ShooterListCopy);

                resultIntent.putExtra("FIRSTNAME",          ShooterList.get(i).getFirstName());
                resultIntent.putExtra("LASTNAME",           ShooterList.get(i).getLastName());
                resultIntent.putExtra("CATEGORY",           ShooterList.get(i).getCategory());
                resultIntent.putExtra("TIMERESERVATION",    ShooterList.get(i).getTimeReservation());
                resultIntent.putExtra("LANE",               ShooterList.get(i).getLane());
                resultIntent.putExtra("CLUB",               ShooterList.get(i).getClub());
                resultIntent.putExtra("POWERFACTOR",        ShooterList.get(i).getPowerfactor());

                ShooterListCls.this.setResult(RESULT_OK, resultIntent);
                ShooterListCls.this.finish();

            }
        });

    }

    public void ShooterListInit() {

        // Clearing the list sets both fields to null and then calls this method, so both are
        // replaced by empty lists before the refresh.
        if (ShooterList==null) {ShooterList = new ArrayList<>();}
        if (ShooterListCopy==null) {ShooterListCopy = new ArrayList<>();}

        // An empty filter string is passed here, so no search filter is set on the new adapter.
        RefreshData("");

    }

    /**
     * Puts the full list back in ShooterList before a change, so the shooters that a search hides
     * stay in it.
     */
    private void ShowAllShooters() {
        ShooterList.clear();
        ShooterList.addAll(ShooterListCopy);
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

    public void onBackPressed() {

        // A result is set only when a list exists. Otherwise the caller gets RESULT_CANCELED.
        if (ShooterList!=null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("ShooterList", ShooterListCopy);
            ShooterListCls.this.setResult(RESULT_OK, resultIntent);
        }

        finish();

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res=true;

        //For menu options

        switch (item.getItemId()) {
            //Go back to previous screen
            case android.R.id.home:
                // Same result as onBackPressed, but guarded on the copy rather than on
                // ShooterList.
                if (ShooterListCopy!=null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("ShooterList", ShooterListCopy);
                    ShooterListCls.this.setResult(RESULT_OK, resultIntent);
                }

                finish();
                break;

            //Menu option load shooters from the server
            case R.id.action_LoadShootersFromOptijd:
                context = getApplicationContext();

                Intent intent = new Intent(context, CalenderLijst.class);
                // Request code 1: the picked calendar entry comes back in onActivityResult and
                // starts the download.
                startActivityForResult(intent, 1);
                break;

            //Menu option load shooters from file
            case R.id.action_LoadShootersFromFile:
                Intent intent2 = new Intent(this, FileList.class);
                // SaveShooters names its files with the same SHOOTERS prefix.
                intent2.putExtra("FileFilter", "SHOOTERS");
                startActivityForResult(intent2, 3);
                break;

            //Menu option save shooters to file
            case R.id.action_SaveShootersToFile:
                // Saves ShooterList, the list given to the adapter, rather than the copy.
                SaveShooters(ShooterList);
                break;

            //Menu option to clear the shooters list

            case R.id.action_ClearShootersList:

                ShooterList = null;
                ShooterListCopy = null;
                ShooterListInit();
                break;

            default:
                res = super.onOptionsItemSelected(item);
        }

        return res;

    }

    public void ShowSavedMessage() {
        Context context = getApplicationContext();
        CharSequence text = getString(R.string.Saved);
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }


    /**
     * Serializes the list to a private app file named SHOOTERS_ followed by the current day,
     * month, year and time down to the second, so each save makes a new file. Any exception is
     * only printed, and in that case the saved message is not shown.
     */
    public void SaveShooters(ArrayList<Shooter> m) {
        FileOutputStream fos;
        String SaveFileName;

        try {
            //Get current date to add to file name
            SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH:mm:ss");
            String ShooterListDate = sdf.format(new Date());

            //Make file name with SHOOTERS_ + current date

            SaveFileName = "SHOOTERS_" + ShooterListDate;

            //Open file
            fos =  openFileOutput(SaveFileName, Context.MODE_PRIVATE);
            // writeObject needs every Shooter in the list to be Serializable. Otherwise it throws,
            // and the catch below takes the exception.
            ObjectOutputStream os = new ObjectOutputStream(fos);

            //Write data to file
            os.writeObject(m);

            //Close file
            os.close();
            fos.close();

            //Show message
            ShowSavedMessage();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Reads back a list written by SaveShooters. It returns null when the file cannot be opened,
     * read or cast, so callers have to check for null.
     */
    public ArrayList<Shooter> LoadShooters(String pFilename) {
        FileInputStream fis;
        ArrayList<Shooter> m=null;

        try {
            //Open file
            fis = openFileInput(pFilename);

            ObjectInputStream is = new ObjectInputStream(fis);

            //Read data from pFilename
            m =  (ArrayList<Shooter>) is.readObject();

            //Close file
            is.close();
            fis.close();
        }
        catch(Exception ex) {
            ex.printStackTrace();
            m = null;
        }

        return m;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data);

        // The request codes are 1 for a server download, 2 for a new shooter, 3 for a file load
        // and 4 for an edited shooter.
        switch (requestCode) {
            case 1:


                if (resultCode == RESULT_OK) {

                    String CalenderEntry = data.getStringExtra("CALENDERENTRY");

                    // The calendar entry is appended to the query string as it is.
                    url = "https://shooters.example/Public/ReadShooters.php?EventEntry=" + CalenderEntry;

                    new GetShooters().execute();

                }
                break;


            case 2:

                //Read values from shootercard screen

                if (resultCode == RESULT_OK) {

                    Shooter MyShooter = (Shooter) data.getSerializableExtra("Shooter");

                    if (MyShooter!=null) {

                        Shooter ShooterTemp;

                        ShooterTemp = new Shooter();
                        ShooterTemp.setTimeReservation(MyShooter.getTimeReservation());
                        ShooterTemp.setFirstName(MyShooter.getFirstName());
                        ShooterTemp.setLastName(MyShooter.getLastName());
                        ShooterTemp.setCategory(MyShooter.getCategory());
                        ShooterTemp.setClub(MyShooter.getClub());
                        ShooterTemp.setPowerFactor(MyShooter.getPowerfactor());
                        // The lane gets the LaneShooter string in front, the same prefix
                        // GetShooters adds, so typed and downloaded lanes look alike.
                        String Lane = getString(R.string.LaneShooter) + MyShooter.getLane();
                        ShooterTemp.setLane(Lane);

                        // ShowAllShooters runs first so the new shooter joins the full list even
                        // while a search hides rows. The copy is then rebuilt from that list.
                        ShowAllShooters();
                        ShooterList.add(ShooterTemp);

                        ShooterListCopy.clear();
                        for (Shooter s:ShooterList) {
                            ShooterListCopy.add(s.DeepCopy());
                        }

                        RefreshData("");
                    }
                }
                break;


            case 3:

                // Only data is checked here, not resultCode.
                if (data != null) {
                    //get name and path of file
                    String PathToList = data.getStringExtra("COMPETITIONFILEPATH");
                    //Get shooterlist from file; a file that cannot be read leaves the list as it is
                    ArrayList<Shooter> LoadedShooters = LoadShooters(PathToList);

                    if (LoadedShooters != null) {
                        ShooterList = LoadedShooters;
                        ShooterListCopy.clear();

                        for (Shooter s:ShooterList) {
                            ShooterListCopy.add(s.DeepCopy());
                        }
                        RefreshData("");
                    }

                }
                break;

            case 4:

                if (resultCode == RESULT_OK) {

                    Shooter MyShooter = (Shooter) data.getSerializableExtra("Shooter");

                    if (MyShooter!=null) {

                        // Position is the index that ShooterCard sent back, a row of the shown
                        // list; while a search is set, those rows are the full list's own shooters.
                        // set() replaces the shooter there and throws if the index is out of range.
                        int Position = (int) data.getSerializableExtra("Position");
                        // When the row's shooter is found in the copy, its index there is used.
                        // Otherwise Position itself is used in set() below.
                        int Index = ShooterListCopy.indexOf(ShooterList.get(Position));

                        // This runs after the lookup above, because ShowAllShooters overwrites
                        // ShooterList with the contents of the copy.
                        ShowAllShooters();
                        ShooterList.set(Index < 0 ? Position : Index, MyShooter);

                        ShooterListCopy.clear();
                        for (Shooter s:ShooterList) {
                            ShooterListCopy.add(s.DeepCopy());
                        }

                        RefreshData("");

                    }
                }

                break;

        }
    }

    /**
     * Downloads reservations from url on a background thread and appends one Shooter for each
     * reservation to ShooterList. onPreExecute restores the full list first, and onPostExecute
     * rebuilds the copy and refreshes the view. Existing shooters are kept, so a second download
     * adds to them.
     */
    private class GetShooters extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(ShooterListCls.this);
            pDialog.setMessage("Please wait...");
            // Not cancellable, so the dialog stays up until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
            // Restores the rows a search has hidden, so the download appends to the full list.
            ShowAllShooters();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url);

            // When makeServiceCall returns null, only a toast is shown and the list is left
            // unchanged.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray reservations = jsonObj.getJSONArray("reservations");
                    // looping through all reservations
                    for (int i = 0; i < reservations.length(); i++) {
                        // Each reservation needs all seven keys. getString throws JSONException
                        // for a missing key, which ends the loop, and the reservations parsed
                        // before it stay added.
                        JSONObject c = reservations.getJSONObject(i);
                        String TimeReservation  = c.getString("TimeReservation");
                        String FirstName        = c.getString("FirstName");
                        String LastName         = c.getString("LastName");
                        String Category         = c.getString("Category");
                        String Lane             = c.getString("Lane");
                        String Club             = c.getString("Club");
                        // IPSCPower must be an integer string. Integer.parseInt throws
                        // NumberFormatException for anything else, which the handler below takes
                        // like a JSON error.
                        String IPSCPower        = c.getString("IPSCPower");

                        // The same lane prefix is used in onActivityResult for shooters typed in
                        // by hand.
                        Lane = getString(R.string.LaneShooter) + Lane;

                        Shooter ShooterTemp;
                        ShooterTemp = new Shooter();
                        ShooterTemp.setTimeReservation(TimeReservation);
                        ShooterTemp.setFirstName(FirstName);
                        ShooterTemp.setLastName(LastName);
                        ShooterTemp.setCategory(Category);
                        ShooterTemp.setLane(Lane);
                        ShooterTemp.setClub(Club);
                        ShooterTemp.setPowerFactor(Integer.parseInt(IPSCPower));

                        ShooterList.add(ShooterTemp);

                    }

                } catch (final JSONException | NumberFormatException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    // A toast needs the UI thread, so it is posted with runOnUiThread from the
                    // background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Geen reservaties gevonden",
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
                                "No data found !",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            // onPostExecute runs on the UI thread even after an error, so the copy is rebuilt in
            // every case, including from a partly added list.
            ShooterListCopy.clear();
            for (Shooter s:ShooterList) {
                ShooterListCopy.add(s.DeepCopy());
            }

            RefreshData("");

        }

    }

}

/*
 * Downloads a list of events as JSON on a background task, shows them in a list, and hands the
 * chosen event's entry number back to the activity that started this one. onCreate starts the task
 * and installs the click handler. The task shows a blocking progress dialog, parses each event
 * into a map in CalenderList off the UI thread, and then builds the adapter over that same list.
 * CalenderList is therefore written by the background step and read by the adapter and the click
 * handler, while pDialog is shared between the task and onDestroy.
 */
package com.example.koen.mytest1;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalenderLijst extends ListActivity {
    private String TAG = MainActivity.class.getSimpleName();
    private ProgressDialog pDialog;
    private ListView CalenderListView;

    // URL to get calendar JSON
    private static String url = "https://events.example/Public/ReadCalender.php";

    /**
     * One map per event, keyed EntryNo, DateEvent (already reformatted), NameEvent, Club and IPSC;
     * the list's order is the row order of the list view.
     */
    private ArrayList<HashMap<String, String>> CalenderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_list);

        CalenderList = new ArrayList<>();

        // ListActivity expects its list view to carry the id android.R.id.list in the layout.
        CalenderListView = findViewById(android.R.id.list);
        // Calling async task to get json
        new GetCalender().execute();
        // Rows exist only after onPostExecute sets the adapter, which wraps CalenderList itself,
        // so a row position is also the index of that row's map.
        CalenderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent resultIntent = new Intent();
                final String EventEntry = CalenderList.get(position).get("EntryNo");
                resultIntent.putExtra("CALENDERENTRY", EventEntry);
                // The entry number goes back under CALENDERENTRY with RESULT_OK, and finishing
                // returns control to the caller's result handler.
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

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
     * Async task class to get json by making HTTP call
     */
    private class GetCalender extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(CalenderLijst.this);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so back cannot close the dialog during the download; it is closed in
            // onPostExecute or onDestroy.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url);

            // Logged at error level on every call, including successful ones, and a null response
            // prints as "null".
            Log.e(TAG, "Response from url: " + url + jsonStr);

            // A null body means no usable response; toasts must be posted with runOnUiThread
            // because doInBackground runs off the UI thread.
            if (jsonStr != null) {
                try {
                    // Expects a top-level object holding a "calender" array; a missing array
                    // throws JSONException into the catch below, which leaves the list empty.
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray calender = jsonObj.getJSONArray("calender");

                    // Turns year-month-day into day-month-year and keeps the dashes; both formats
                    // use the default locale and are lenient, so out-of-range fields roll over
                    // instead of failing.
                    SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");

                    // Placeholder only; each loop pass overwrites it before use.
                    Date convertedDate = new Date();
                    // An event whose date fails to parse shows the date as it came.
                    String formattedDate="";
                    // looping through all events
                    for (int i = 0; i < calender.length(); i++) {
                        // getJSONObject and getString throw on a missing key, which ends the whole
                        // loop; events added before that point stay in the list and are still
                        // shown.
                        JSONObject c = calender.getJSONObject(i);

                        String EntryNo = c.getString("EntryNo");
                        String DateEvent = c.getString("DateEvent");
                        try {
                            // parse reads from the start of the string and may stop before its
                            // end, so text after the date part is ignored.
                            convertedDate = sourceFormat.parse(DateEvent);
                            formattedDate = targetFormat.format(convertedDate);

                        } catch (ParseException e) {
                            e.printStackTrace();
                            formattedDate = DateEvent;
                        }

                        String EventName = c.getString("NameEvent");
                        String Club = c.getString("Club");
                        String IPSC = c.getString("IPSC");

                        // tmp hash map for single event
                        HashMap<String, String> OptijdEvent = new HashMap<>();

                        // adding each child node to HashMap key => value
                        OptijdEvent.put("EntryNo", EntryNo);
                        OptijdEvent.put("DateEvent", formattedDate);
                        OptijdEvent.put("NameEvent", EventName);
                        OptijdEvent.put("Club", Club);
                        OptijdEvent.put("IPSC", IPSC);


                        // adding event to event list
                        CalenderList.add(OptijdEvent);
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

            // The result travels through CalenderList, not through the return value.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            /**
             * Updating parsed JSON data into ListView
             * */
            ListAdapter adapter = new SimpleAdapter(
                    CalenderLijst.this, CalenderList,
                    R.layout.calenderlayout, new String[]{ "DateEvent", "NameEvent",
                    "Club"}, new int[]{R.id.DateEvent,
                    R.id.NameEvent, R.id.Club});

            // Only date, name and club are bound to row views; EntryNo is read only by the click
            // handler and IPSC is not displayed. After a failed download or parse the adapter may
            // be empty or hold only the events read before the error.
            CalenderListView.setAdapter(adapter);
        }

    }
}

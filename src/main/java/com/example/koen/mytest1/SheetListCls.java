/*
 * Shows a searchable list of sheets received in the starting intent and returns the user's choice
 * to the caller. The received list is mirrored by deep copies, and both lists go to
 * MyCustomSheetListAdapter, which is rebuilt with the current filter on each text change. Tapping
 * a row ends the activity with that sheet's number under "SHEETNUMBER", and pressing back ends it
 * with the copied list under "SheetList".
 */
package com.example.koen.mytest1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

public class SheetListCls extends AppCompatActivity {
    private static String url;
    private String TAG = MainActivity.class.getSimpleName();
    private ProgressDialog pDialog;
    private ListView SheetListView;
    private Context context;

    /**
     * Holds the sheets as received. onCreate replaces it with the extra, and SheetListInit swaps
     * in an empty list when the extra is missing.
     */
    ArrayList<Sheet> SheetList = new ArrayList<Sheet>();
    /**
     * Holds deep copies, so they carry only identity fields, sheet number and power factor, with
     * no scores or times.
     */
    ArrayList<Sheet> SheetListCopy = new ArrayList<Sheet>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheet_list);

        // An unchecked cast of the serialized extra, which is null when the caller sent none.
        SheetList = (ArrayList<Sheet>) getIntent().getSerializableExtra("SheetList");

        if (SheetList != null) {
            SheetListCopy.clear();
            for (Sheet s : SheetList) {
                SheetListCopy.add(s.DeepCopy());
            }
        }

        // Must come after the copy loop, because the first adapter is built from both lists.
        SheetListInit();

        EditText SearchField = findViewById(R.id.Search);
        SearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                RefreshData(arg0);
            }
        });
    }

    public void RefreshData(CharSequence pFilter) {
        // Creates a new adapter on every call, so each keystroke rebuilds the list contents.
        MyCustomSheetListAdapter adapter = new MyCustomSheetListAdapter(SheetList, SheetListCopy, this);
        if (pFilter != "")
        adapter.setFilter(pFilter.toString().toLowerCase());
        SheetListView = findViewById(android.R.id.list);
        SheetListView.setAdapter(adapter);
        SheetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent resultIntent = new Intent();
                // Reads the sheet number from SheetList at the clicked position and hands it back
                // to the caller.
                int Temp = SheetList.get(i).GetSheetNo();
                resultIntent.putExtra("SHEETNUMBER", Temp);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });
    }

    public void SheetListInit() {
        if (SheetList == null) {
            SheetList = new ArrayList<Sheet>();
        }

        RefreshData("");
    }

    @Override
    public void onBackPressed() {
        // Back sets a result only when a list was received; otherwise this method sets no result.
        if (SheetList != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("SheetList", SheetListCopy);
            setResult(Activity.RESULT_OK, resultIntent);
        }
        finish();
    }

}

package com.example.koen.mytest1;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the app's private files whose names start with the "FileFilter" extra. Tapping one returns
 * RESULT_OK with its name under "COMPETITIONFILEPATH", a name that openFileInput takes.
 */
public class FileList extends ListActivity {
    private ArrayList<String> Files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String FileFilter = getIntent().getStringExtra("FileFilter");
        for (String Name : fileList()) {
            if (Name.startsWith(FileFilter)) {
                Files.add(Name);
            }
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Files));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("COMPETITIONFILEPATH", Files.get(position));
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}

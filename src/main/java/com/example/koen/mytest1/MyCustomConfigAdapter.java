package com.example.koen.mytest1;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows the configuration names, one row each.
 */
public class MyCustomConfigAdapter extends ArrayAdapter<String> {

    public MyCustomConfigAdapter(ArrayList<String> list, Context context) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}

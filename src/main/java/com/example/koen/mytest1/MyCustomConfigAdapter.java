package com.example.koen.mytest1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the configuration names, one row each.
 */
public class MyCustomConfigAdapter extends BaseAdapter implements ListAdapter {
    private ArrayList<String> Configlist = new ArrayList<String>();
    private Context context;

    public MyCustomConfigAdapter(ArrayList<String> list, Context context) {
        this.Configlist = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return Configlist.size();
    }

    @Override
    public Object getItem(int pos) {
        return Configlist.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(android.R.layout.simple_list_item_1, null);
        }
        TextView listItemText = (TextView) view.findViewById(android.R.id.text1);
        listItemText.setText(Configlist.get(position));
        return view;
    }
}

/*
 * A list adapter over the series list held by a Config; each row shows a series title and shot
 * count, with delete and edit buttons. getCount, getItem and getView read MyConfig's list on each
 * call, so changes to it show after notifyDataSetChanged. Delete removes the row's entry and
 * renumbers the rest. Edit starts InputSelectionCard for a result with request code 4, passing the
 * series and its position. The context must be an Activity, because the edit button casts it to
 * start the card.
 */
package com.example.koen.mytest1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyCustomSeriesListAdapter extends BaseAdapter implements ListAdapter {
    private Context context;
    private Config MyConfig;
    Activity activity;

    public MyCustomSeriesListAdapter(Context context, Config MyConfig) {
        this.context = context;
        this.MyConfig = MyConfig;
    }

    @Override
    public int getCount() {
        // Any exception while reading the list, for example a null Config, gives a count of 0
        // instead of a crash.
        int count=0;
        try {
            count=  MyConfig.getSeriesInputSelectionList().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public Object getItem(int pos) {
        // Unlike getCount, this has no guard, so pos must be a valid index.
        return  MyConfig.getSeriesInputSelectionList().get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
        //just return 0 if your list items do not have an Id variable.
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.my_custom_series_layout, null);
        }

        //Acquire references to all the views inside my custom listview layout
        TextView listItemText = view.findViewById(R.id.SeriesName);
        TextView listItemText2 = view.findViewById(R.id.SeriesShots);

        InputSelection MyInputSelection;
        // set the text on each line
        MyInputSelection= MyConfig.getSeriesInputSelection(position);
        try {
            // If the title or the count fails, the error is printed and that text view keeps
            // whatever it showed before.
            listItemText.setText(MyInputSelection.getSeriesTitle().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            listItemText2.setText(String.valueOf(MyInputSelection.getSeriesShots()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Handle Delete and Edit Buttons
        ImageButton deleteBtn = view.findViewById(R.id.delete_btn);
        ImageButton editBtn = view.findViewById(R.id.edit_btn);

        //Handle deleting series from the list when user press the delete button
        deleteBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Removal shifts later entries down by one, and Renumber resets each number to its
                // new index; deleting index 1 of three leaves two entries numbered 0 and 1.
                MyConfig.getSeriesInputSelectionList().remove(position);
                Renumber(MyConfig.getSeriesInputSelectionList());
                notifyDataSetChanged();
            }
        });


        editBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                int SerieNumber = position;
                Intent intent;
                intent = new Intent(context, InputSelectionCard.class);
                InputSelection MyInputSelection;

                MyInputSelection = MyConfig.getSeriesInputSelection(SerieNumber);
                String SeriesName = MyInputSelection.getSeriesTitle();
                // The shot count is sent as a String extra.
                String SeriesShots = String.valueOf(MyConfig.getSeriesInputSelectionList().get(position).getSeriesShots());

                if (MyInputSelection != null) {
                    intent.putExtra("MyInputSelection", MyInputSelection);
                }

                if (SeriesName != null) {
                    intent.putExtra("SeriesName", SeriesName);
                }

                // InputSelectionCard reads "SeriesNr" and "MyInputSelection", and returns
                // "InputSelection", "SeriesNr" and "SeriesShots".
                intent.putExtra("SeriesNr", SerieNumber);
                intent.putExtra("SeriesShots", SeriesShots);

                ((Activity) context).startActivityForResult(intent, 4);

                notifyDataSetChanged();
            }
        });
        return view;
    }


    /**
     * Sets each series' number to its zero-based index, so the numbers match list order after a
     * removal.
     */
    public void Renumber(ArrayList<InputSelection> SeriesList) {
        InputSelection MySerie;
        for (int i = 0;  i < SeriesList.size(); i++) {
            MySerie =  SeriesList.get(i);
            MySerie.setSerieNumber(i);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled; any other code, including 4, does nothing.
        switch(requestCode) {
            case (1) : {
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getSerializableExtra("SeriesNr") != null) {
                        // The int extra comes back boxed as an Integer; the key "Serie" must also
                        // be present, and set throws if position is out of range.
                        int position = (Integer) data.getSerializableExtra("SeriesNr");
                        if (data.getSerializableExtra("Serie") != null) {
                            InputSelection MySerie = (InputSelection) data.getSerializableExtra("Serie");
                            MyConfig.getSeriesInputSelectionList().set(position, MySerie);
                        }
                    }
                }
                break;
            }
        }
    }
}

/*
 * Shows a list of Sheet objects, one row per sheet with its reservation time, full name and
 * category. The caller supplies two lists: Sheetlist holds the rows on screen and SheetlistCopy
 * holds the full set. setFilter rebuilds the shown list from the full one and then asks the view
 * to redraw. The adapter can also read a saved Config object back from a file.
 */
package com.example.koen.mytest1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Locale;

public class MyCustomSheetListAdapter extends BaseAdapter implements ListAdapter {
    //list aanmaken van Sheet - objects
    private ArrayList<Sheet> Sheetlist = new ArrayList<Sheet>();
    private ArrayList<Sheet> SheetlistCopy = new ArrayList<Sheet>();
    private Context context;
    Activity activity;

    /**
     * Both lists are kept by reference, not copied, so the caller's lists change when setFilter
     * runs. They must be separate objects, because setFilter clears the shown list before it
     * refills it from the full one.
     */
    public MyCustomSheetListAdapter(ArrayList<Sheet> list, ArrayList<Sheet> listcopy, Context context) {
        this.Sheetlist = list;
        this.SheetlistCopy = listcopy;
        this.context = context;
    }

    @Override
    public int getCount() {
        return Sheetlist.size();
    }

    @Override
    public Object getItem(int pos) {
        return Sheetlist.get(pos);
    }


    @Override
    public long getItemId(int pos) {
        return 0;
    }

    //setting up our View
    @Override
    public View getView(int Position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row view is reused as it is. Only when none is given is the layout inflated,
        // and it is not attached to the parent.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.my_custom_sheetlist_layout, null);
        }
        //We will be taking our view and seting the values in it with the values from our listview
        //eerste regel
        TextView listItemText = view.findViewById(R.id.list_item_string);
        //tweede regel
        TextView listItemText2 = view.findViewById(R.id.list_item_string2);
        //derde regel
        TextView listItemText3 = view.findViewById(R.id.list_item_string3);

        //Handle TextView and display string from your list
        listItemText.setText(Sheetlist.get(Position).getTimeReservation());
        listItemText2.setText(Sheetlist.get(Position).getLastName() + " " + Sheetlist.get(Position).getFirstName());
        listItemText3.setText(Sheetlist.get(Position).getCategory());


        return view;
    }

    public void setFilter(CharSequence pFilter) {
        Sheetlist.clear();

        // An empty filter puts back every sheet from the full list, in its original order.
        if (pFilter.length() == 0) {
            Sheetlist.addAll(SheetlistCopy);
        } else {
            for (Sheet wp : SheetlistCopy) {
                // Names are lower-cased in the default locale but the filter is not, so only a
                // filter given in lower case can match. A sheet matches if either name contains
                // the filter.
                if (wp.getLastName().toLowerCase(Locale.getDefault()).contains(pFilter)
                         || wp.getFirstName().toLowerCase(Locale.getDefault()).contains(pFilter)) {
                    Sheetlist.add(wp);
                }
            }
        }
        // Tells the list view to redraw from the rebuilt list.
        notifyDataSetChanged();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case(1) : {
                if (resultCode == Activity.RESULT_OK && data.getSerializableExtra("Sheet") != null) {
                        Sheet NewSheet = (Sheet) data.getSerializableExtra("Sheet");
                }
                break;
            }
        }
    }
    //Load settings
    public Config load(String ConfigFilename){
        // Returns null if the file is missing or unreadable or does not hold a Config. The
        // exception is printed and not passed on.
        Config savedConfig = null;
        try  {
            FileInputStream fis = new FileInputStream(new File(ConfigFilename));
            ObjectInputStream is = new ObjectInputStream(fis);
            savedConfig = (Config) is.readObject();
            is.close();
            fis.close();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return savedConfig;
    }

}

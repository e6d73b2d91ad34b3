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

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter that shows Shooter rows with delete and edit buttons. Shooterlist is the list on screen
 * and ShooterlistCopy the full list that setFilter rebuilds it from.
 */
public class MyCustomShooterListAdapter extends BaseAdapter implements ListAdapter {
    //list aanmaken van Shooter - objects
    private ArrayList<Shooter> Shooterlist = new ArrayList<Shooter>();
    private ArrayList<Shooter> ShooterlistCopy = new ArrayList<Shooter>();
    private Context context;
    Activity activity;

    /**
     * Both lists are kept by reference, not copied, so setFilter clears and refills the caller's
     * own list object.
     */
    public MyCustomShooterListAdapter(ArrayList<Shooter> list, ArrayList<Shooter> listcopy, Context context) {
        this.Shooterlist = list;
        this.ShooterlistCopy = listcopy;
        this.context = context;
    }

    @Override
    public int getCount() {
        return Shooterlist.size();
    }

    @Override
    public Object getItem(int pos) {
        return Shooterlist.get(pos);
    }


    @Override
    public long getItemId(int pos) {
        return 0;
    }

    //setting up our View
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Rows are inflated only when no recycled view is given, so every bind must reset the
        // texts and both listeners.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.my_custom_shooterlist_layout, null);
        }
        //We will be taking our view and seting the values in it with the values from our listview
        //eerste regel
        TextView listItemText = view.findViewById(R.id.list_item_string);
        //tweede regel
        TextView listItemText2 = view.findViewById(R.id.list_item_string2);
        //derde regel
        TextView listItemText3 = view.findViewById(R.id.list_item_string3);

        //Handle TextView and display string from your list
        listItemText.setText(Shooterlist.get(position).getTimeReservation() + " (" + Shooterlist.get(position).getLane() + ")");
        // The first row shows the reservation time with the lane in brackets, for example "10:00
        // (3)".
        listItemText2.setText(Shooterlist.get(position).getLastName() + " " + Shooterlist.get(position).getFirstName());
        listItemText3.setText(Shooterlist.get(position).getCategory());
                //********* Initializing +  adding listener for click of DELETE button or EDIT button
        ImageButton delete_btn = view.findViewById(R.id.delete_btn);
        ImageButton edit_btn = view.findViewById(R.id.edit_btn);
        // Capture button clicks for DELETE
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shooter is removed from the full list first, then from the displayed list,
                // and the view is redrawn. Unfiltered, both lists hold it at the same index; while
                // a filter is set, the rows are the full list's own objects.
                int Index = ShooterlistCopy.indexOf(Shooterlist.get(position));
                ShooterlistCopy.remove(Index < 0 ? position : Index);
                Shooterlist.remove(position);
                notifyDataSetChanged();
            }
        });
        //capture button clicks for EDIT
        edit_btn.setOnClickListener(new View.OnClickListener() {
            // context must be an Activity, or the cast throws. The result returns to that activity
            // with request code 4, and "Position" is the index in the displayed list.
            public void onClick(View v) {
                Intent intent = new Intent(context ,ShooterCard.class);
                if (Shooterlist != null) {
                    // passing saved data with the intent
                    intent.putExtra("Shooter", Shooterlist.get(position));
                    intent.putExtra("Position", position);
                }
                ((Activity)context).startActivityForResult(intent, 4);
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * An empty filter restores the full list. Otherwise a shooter stays when its lowercased first
     * or last name contains pFilter. pFilter is not lowercased here, and a null name throws.
     */
    public void setFilter(CharSequence pFilter)
    {
        Shooterlist.clear();

        if (pFilter.length() == 0) {
            Shooterlist.addAll(ShooterlistCopy);
        } else {
            for (Shooter wp : ShooterlistCopy) {
                if (wp.getLastName().toLowerCase(Locale.getDefault()).contains(pFilter)
                         || wp.getFirstName().toLowerCase(Locale.getDefault()).contains(pFilter)) {
                    Shooterlist.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case(1) : {
                if (resultCode == Activity.RESULT_OK && data.getSerializableExtra("Shooter") != null) {
                        Shooter NewShooter = (Shooter) data.getSerializableExtra("Shooter");
                }
                break;
            }
        }
    }
    //Load settings
    public Config load(String ConfigFilename){
        // Returns null when the file is missing or unreadable or is not a Config. The exception is
        // only printed.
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

/*
 * A list adapter with one row per Score in Scorelist, filtered from a second list. The constructor
 * keeps both lists as given. getCount, getItem and getView read Scorelist, while setFilter clears
 * Scorelist, refills it from ScorelistCopy and notifies the list view. Each score's sheet config
 * decides whether its time, factor and Xes fields show. The two lists must be different objects,
 * because setFilter clears Scorelist before reading ScorelistCopy.
 */
package com.example.koen.mytest1;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class MyCustomScoreListAdapter extends BaseAdapter implements ListAdapter {
    /**
     * Shown list, mutated in place by setFilter; the constructor replaces this initial list.
     */
    private ArrayList<Score> Scorelist = new ArrayList<>();
    /**
     * Full source list that the filter reads; the adapter never changes it.
     */
    private ArrayList<Score> ScorelistCopy = new ArrayList<>();
    private Context context;
    Activity activity;

    public MyCustomScoreListAdapter(ArrayList<Score> list, ArrayList<Score> list1, Context context) {
        this.Scorelist= list;
        this.ScorelistCopy= list1;
        this.context = context;
    }

    @Override
    public int getCount() {
        return Scorelist.size();
    }

    @Override
    public Object getItem(int pos) {
        return Scorelist.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
        //just return 0 if your list items do not have an Id variable.
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new one is inflated from the row layout that holds all
        // the ids used below.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.my_custom_scoreoverview_layout, null);
        }

        TextView listItemText0 = view.findViewById(R.id.list_item_string0);
        TextView listItemText1 = view.findViewById(R.id.list_item_string1);
        TextView listItemText2 = view.findViewById(R.id.list_item_string2);
        TextView listItemText3 = view.findViewById(R.id.list_item_string3);
        TextView listItemText4Label = view.findViewById(R.id.list_item_string4text);
        TextView listItemText4 = view.findViewById(R.id.list_item_string4);
        TextView listItemText5 = view.findViewById(R.id.list_item_string5);
        TextView listItemText6Label = view.findViewById(R.id.list_item_string6text);
        TextView listItemText6 = view.findViewById(R.id.list_item_string6);
        TextView listItemText7 = view.findViewById(R.id.list_item_Xes);

        // Place, "LastName FirstName", category and total score are always filled.
        listItemText0.setText(String.valueOf(Scorelist.get(position).getPlace()));
        listItemText1.setText(Scorelist.get(position).getLastName()+" "+Scorelist.get(position).getFirstName());
        listItemText2.setText(Scorelist.get(position).getCategory());
        listItemText5.setText(String.valueOf(Scorelist.get(position).getTotalScore()));

        // A sheet without a config shows no Xes, time or factor.
        if ((Scorelist.get(position).getSheetConfig() != null) && Scorelist.get(position).getSheetConfig().getShowXes()) {
            listItemText7.setText(String.valueOf(Scorelist.get(position).getXesString()));
            listItemText7.setVisibility(View.VISIBLE);
        } else {
            listItemText7.setVisibility(View.INVISIBLE);
        }

        // Rows are recycled, so each branch sets visibility both ways; otherwise a row could keep
        // the visibility of the score it showed before.
        if ((Scorelist.get(position).getSheetConfig() != null) && Scorelist.get(position).getSheetConfig().getShowTime())  {
            listItemText4.setText(String.valueOf(Scorelist.get(position).getTotalTime()));
            listItemText4.setVisibility(View.VISIBLE);
            listItemText4Label.setVisibility(View.VISIBLE);
        } else {
            listItemText4.setVisibility(View.INVISIBLE);
            listItemText4Label.setVisibility(View.INVISIBLE);
        }

        if ((Scorelist.get(position).getSheetConfig() != null) && Scorelist.get(position).getSheetConfig().getShowFactor())  {
            // Float.toString prints the plain float form, for example 1.5f gives "1.5".
            String myString = Float.toString(Scorelist.get(position).getFactor());;
            listItemText6.setText(myString);
            listItemText6.setVisibility(View.VISIBLE);
            listItemText6Label.setVisibility(View.VISIBLE);
        } else {
            listItemText6.setVisibility(View.GONE);
            listItemText6Label.setVisibility(View.GONE);
        }

        return view;
    }


    // Filter the list by last name, first name or category
    public void setFilter(CharSequence pFilter) {
        Scorelist.clear();
        // An empty filter restores the whole copy in its original order.
        if (pFilter.length() == 0)
        {
            Scorelist.addAll(ScorelistCopy);
        }
        else
        {
            for (Score wp : ScorelistCopy)
            {
                // Each field is lowercased with the default locale before the contains test, while
                // pFilter is used as given. For example, "jan" matches last name "Jansen". A score
                // that matches several fields is added only once, because || stops at the first
                // match.
                if (wp.getLastName().toLowerCase(Locale.getDefault()).contains(pFilter) ||
                        wp.getFirstName().toLowerCase(Locale.getDefault()).contains(pFilter) ||
                        wp.getCategory().toLowerCase(Locale.getDefault()).contains(pFilter)) {
                    Scorelist.add(wp);
                }
            }
        }    //End else.
        // Tells the attached list view to redraw from the new Scorelist.
        notifyDataSetChanged();
    }


}

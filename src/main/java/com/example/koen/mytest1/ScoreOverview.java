/*
 * Shows a ranked result list built from the sheets passed in the starting intent. onCreate reads
 * the sheets and an optional Config. ScoreListInit then turns each named sheet into a Score, sorts
 * the scores, numbers places per category, stores deep copies and shows the full list. Each change
 * to the search field text calls RefreshData, which builds a new adapter over the ranked list and
 * its copy and applies the typed text as a filter.
 */
package com.example.koen.mytest1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ScoreOverview extends AppCompatActivity {
    private ListView ScoreListView;
    /**
     * Filled from the "SheetList" intent extra in onCreate and read by ScoreListInit.
     */
    ArrayList<Sheet> SheetList = new ArrayList<Sheet>();
    ArrayList<Score> ScoreList = new ArrayList<Score>();
    /**
     * Holds separate copies of every ranked Score, with places, built after sorting.
     */
    ArrayList<Score> ScoreListCopy = new ArrayList<Score>();
    private Config LocalConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_overview);

        // The cast is unchecked, so entries that are not Sheets would only fail when ScoreListInit
        // reads them.
        SheetList = (ArrayList<Sheet>) getIntent().getSerializableExtra("SheetList");

        // LocalConfig stays null without a "Config" extra, such as before any configuration is
        // picked; the sort then leaves the factor out.
        if (getIntent().getSerializableExtra("Config") != null) {
            LocalConfig = (Config) getIntent().getSerializableExtra("Config");
        }

            // Must run after LocalConfig is set, because the sort reads it.
            ScoreListInit();

            //Set SearchField
            EditText SearchField = findViewById(R.id.Search);
            SearchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
                    // Called on each edit with the whole current text, so clearing the field
                    // passes an empty text.
                    RefreshData(arg0);
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3) {
                }

                @Override
                public void afterTextChanged(Editable arg0) {
                }
            });

    }

    //Refresh and sort ScoreList data
    public void ScoreListInit() {
        if (ScoreList == null) {
            ScoreList = new ArrayList<Score>();
        }
        // The list is cleared before it is refilled, so calling this again does not double the
        // entries.
        ScoreList.clear();

        for ( Sheet s : SheetList)
        {
            // Sheets without a last name are left out of the ranking.
            if (s.getLastName() != null) {
                    Score SomeScore = new Score(s);
                    ScoreList.add(SomeScore);
                }
            }

            //Descending -> highest score = first
            Collections.sort(ScoreList, new Comparator<Score>() {
                @Override
                public int compare(Score record1, Score record2) {
                    // Order: category ascending, then factor descending when ShowFactor is on,
                    // then total score descending, then X count descending, then time ascending.
                    // For example, in one category 95 comes before 90, and on equal score and Xes,
                    // 12.5 comes before 14.0. A score without a category has an empty one.
                    int c = 0;
                    // Categories compare in String order. Score defaults the category to empty, so
                    // records without a category sort before named ones.
                    if (record2.getCategory() != null)
                        c = record1.getCategory().compareTo(record2.getCategory());
                    //eerst op Class sorteren
                    if ((LocalConfig != null) && (LocalConfig.getShowFactor()) && (c == 0)) {
                        // Higher factor ranks first: a smaller factor in record1 returns 1, which
                        // puts it after record2.
                        if (record1.getFactor() < record2.getFactor())
                        {
                            c = 1;
                        }
                        else
                        {
                            if (record1.getFactor() == record2.getFactor())
                            {
                                c = 0;
                            }
                            else
                            {
                                c = -1;
                            }

                        }
                    }

                    if (c == 0)
                    {
                        if (record1.getTotalScore() < record2.getTotalScore())
                        {
                            c = 1;
                        }
                        else
                        {
                            if (record1.getTotalScore() == record2.getTotalScore())
                            {
                                c = 0;
                            }
                            else
                            {
                                c = -1;
                            }

                        }
                    }

                    if (c == 0)
                    {
                        if (record1.getXes() < record2.getXes())
                        {
                            c = 1;
                        }
                        else
                        {
                            if (record1.getXes() == record2.getXes())
                            {
                                c = 0;
                            }
                            else
                            {
                                c = -1;
                            }

                        }
                    }

                    if (c == 0)
                    {
                        // Time is compared the other way round, so the shorter time ranks first.
                        if (record2.getTotalTime() < record1.getTotalTime())
                        {
                            c = 1;
                        }
                        else
                        {
                            if (record2.getTotalTime() == record1.getTotalTime())
                            {
                                c = 0;
                            }
                            else
                            {
                                c = -1;
                            }

                        }
                }

            return c;
                }

            });
        // Places count from 1 and restart whenever the category changes, which relies on the sort
        // grouping each category together. For example, categories A, A, B get places 1, 2, 1.
        // Equal results still get different places. An exception here returns before both the
        // copy and the first display.
        try {
            int i = 0;
            // Starting from an empty previous category, the first score gets place 1 whether or
            // not it has a category.
            String PrevCategory = "";
            for (Score s : ScoreList) {
                if (!s.getCategory().equals(PrevCategory)) {
                    i = 0;
                }
                i++;
                s.setPlace(i);
                PrevCategory = s.getCategory();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        //Create deep copy
        if (ScoreList != null) {
            ScoreListCopy.clear();
            for (Score s : ScoreList) {
                Score DeepCopy = s.DeepCopy();
                ScoreListCopy.add(DeepCopy);
            }
        }
        // An empty filter shows the whole ranked list.
        RefreshData("");

    }

    public void onBackPressed(){
        finish();
    }
    //ActionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean Handled = false;
        // Home in the action bar closes the screen like the back key. Other items go to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                Handled = true;
                break;
            default:
                Handled = super.onOptionsItemSelected(item);
        }
        return Handled;
    }

    //Load ScoreListView data
    public void RefreshData(CharSequence pFilter)
    {
        // A new adapter is made on every call, and each time it gets the same ScoreList and
        // ScoreListCopy objects.
        MyCustomScoreListAdapter adapter = new MyCustomScoreListAdapter(ScoreList, ScoreListCopy, this);
        if (pFilter != "") {
            adapter.setFilter(pFilter.toString().toLowerCase());
        }
        // The list view is looked up again on each call and uses the platform's standard list id.
        ScoreListView = findViewById(android.R.id.list);
        ScoreListView.setAdapter(adapter);
    }
}

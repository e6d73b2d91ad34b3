package com.example.koen.mytest1;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Score tab fragment. SetData, SetConfig and SetSeries only store what they get. The view is
 * inflated from tab_score and is not filled from them.
 */
public class TabScore extends Fragment {

    public Sheet Match;
    public Config SheetConfig;
    public int Series;

    public void SetData(Sheet s) {
        Match = s;
    }

    public void SetConfig(Config s) {
        SheetConfig = s;
    }

    public void SetSeries(int Series) {
        this.Series = Series;
    }

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView;

        rootView = inflater.inflate(R.layout.tab_score, container, false);

        return rootView;
    }

}

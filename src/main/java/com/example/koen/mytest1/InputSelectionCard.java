/*
 * An activity that edits one series' input selection: a title, a shot count and a set of check
 * boxes. onCreate takes the InputSelection object and series number from the launching intent, or
 * builds a new object, and fills the screen through UpdateScreen. Leaving by the home arrow or the
 * back key runs SaveDataToClass to copy the screen back into the object, then returns the object,
 * the series number and the shot count as an OK result. SaveInputSelection and load write and read
 * the object as a Java-serialized file in app-private storage, through the context that onCreate
 * stores.
 */
package com.example.koen.mytest1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class InputSelectionCard extends AppCompatActivity {
    /**
     * The series being edited. Because the field shares its type's name, calls written as
     * InputSelection.setX(...) go to this instance, while the cast (InputSelection) still names
     * the type.
     */
    private InputSelection InputSelection;
    /**
     * Application context, set in onCreate; SaveInputSelection and load open files through it, so
     * they need onCreate to have run first.
     */
    private Context context;
    /**
     * Name of the last file written by SaveInputSelection, kept between calls.
     */
    private String InputSelectionFileName;
    /**
     * Position of the series in the caller's list, read from the intent and sent back unchanged
     * with the result.
     */
    private int SeriesNr;
    /**
     * Shot count taken from the object by SaveDataToClass; it stays 0 until that method runs.
     */
    private int _SeriesShots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputselection_card);

        // The keys "MyInputSelection" and "SeriesNr" match what MyCustomSeriesListAdapter's edit
        // button puts in the intent; a missing SeriesNr gives 0.
        InputSelection = (InputSelection) this.getIntent().getSerializableExtra("MyInputSelection");
        SeriesNr = this.getIntent().getIntExtra("SeriesNr", 0);

        // With no object in the intent, a default one is built so that UpdateScreen and
        // SaveDataToClass never work on null.
        if (InputSelection == null) {
            InputSelection = new InputSelection();
        }

        context = getApplicationContext();

        // Must come after setContentView, because UpdateScreen looks up views in this layout.
        UpdateScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar's home arrow exits the same way as onBackPressed, so both exits return
            // the edits.
            case android.R.id.home:
                //send back the edited series
                View view = findViewById(R.id.InputSelectionLayout);
                // The screen must be copied into the object before the extras are built; otherwise
                // the result would carry the values from before editing and a shot count of 0.
                SaveDataToClass(view);

                Intent resultIntent = new Intent();
                resultIntent.putExtra("InputSelection", InputSelection);
                resultIntent.putExtra("SeriesNr", SeriesNr);
                resultIntent.putExtra("SeriesShots", _SeriesShots);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                result = true;
                break;
            default:
                // Other menu items go to the superclass, and its answer is passed on.
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    @Override
    public void onBackPressed() {
        //send back the edited series
        View view = findViewById(R.id.InputSelectionLayout);
        // Same order as the home exit: the screen is copied into the object first, then the result
        // is built.
        SaveDataToClass(view);

        Intent resultIntent = new Intent();
        resultIntent.putExtra("InputSelection", InputSelection);
        resultIntent.putExtra("SeriesNr", SeriesNr);
        resultIntent.putExtra("SeriesShots", _SeriesShots);
        // The back key also reports RESULT_OK, so backing out still commits what is on screen.
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }


    /**
     * Copies every field on screen into InputSelection. The view argument is not used and all
     * lookups go through the activity. Empty or non-numeric NrOfShots text keeps the series' shots
     * as they were.
     */
    public void SaveDataToClass(View view) {
        //get all view elements
        TextView SeriesTitle = findViewById(R.id.SeriesName);
        TextView SeriesShots = findViewById(R.id.NrOfShots);

        CheckBox InputTime = findViewById(R.id.InputSelectionShowTime);
        CheckBox InputPins = findViewById(R.id.InputSelectionShowPins);
        CheckBox InputX = findViewById(R.id.InputSelectionShowX);
        CheckBox Input10 = findViewById(R.id.InputSelectionShow10);
        CheckBox Input9 = findViewById(R.id.InputSelectionShow9);
        CheckBox Input8 = findViewById(R.id.InputSelectionShow8);
        CheckBox Input7 = findViewById(R.id.InputSelectionShow7);
        CheckBox Input6 = findViewById(R.id.InputSelectionShow6);
        CheckBox Input5 = findViewById(R.id.InputSelectionShow5);
        CheckBox Input4 = findViewById(R.id.InputSelectionShow4);
        CheckBox Input3 = findViewById(R.id.InputSelectionShow3);
        CheckBox Input2 = findViewById(R.id.InputSelectionShow2);
        CheckBox Input1 = findViewById(R.id.InputSelectionShow1);
        CheckBox Input0 = findViewById(R.id.InputSelectionShow0);
        CheckBox InputA = findViewById(R.id.InputSelectionShowA);
        CheckBox InputC = findViewById(R.id.InputSelectionShowC);
        CheckBox InputD = findViewById(R.id.InputSelectionShowD);
        CheckBox InputPOPPER = findViewById(R.id.InputSelectionShowPOPPER);
        CheckBox InputM = findViewById(R.id.InputSelectionShowM);
        CheckBox InputPROC = findViewById(R.id.InputSelectionShowPROC);
        CheckBox InputNS = findViewById(R.id.InputSelectionShowNS);

        // The title is stored exactly as typed, including an empty string.
        InputSelection.setSeriesTitle(SeriesTitle.getText().toString());
        try {
            // Integer.parseInt accepts signed text, so "12" stores 12 and "-5" stores -5; no range
            // check is made here.
            InputSelection.setSeriesShots(Integer.parseInt(SeriesShots.getText().toString()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Read back from the object rather than from the text, so after a failed parse this still
        // holds the earlier count.
        _SeriesShots = InputSelection.getSeriesShots();

        // Each check box maps to exactly one setter, using the same view ids that UpdateScreen
        // fills.
        InputSelection.setInputSelectionTime(InputTime.isChecked());
        InputSelection.setInputSelectionPins(InputPins.isChecked());
        InputSelection.setInputSelectionX(InputX.isChecked());
        InputSelection.setInputSelection10(Input10.isChecked());
        InputSelection.setInputSelection9(Input9.isChecked());
        InputSelection.setInputSelection8(Input8.isChecked());
        InputSelection.setInputSelection7(Input7.isChecked());
        InputSelection.setInputSelection6(Input6.isChecked());
        InputSelection.setInputSelection5(Input5.isChecked());
        InputSelection.setInputSelection4(Input4.isChecked());
        InputSelection.setInputSelection3(Input3.isChecked());
        InputSelection.setInputSelection2(Input2.isChecked());
        InputSelection.setInputSelection1(Input1.isChecked());
        InputSelection.setInputSelection0(Input0.isChecked());
        InputSelection.setInputSelectionA(InputA.isChecked());
        InputSelection.setInputSelectionC(InputC.isChecked());
        InputSelection.setInputSelectionD(InputD.isChecked());
        InputSelection.setInputSelectionPOPPER(InputPOPPER.isChecked());
        InputSelection.setInputSelectionM(InputM.isChecked());
        InputSelection.setInputSelectionPROC(InputPROC.isChecked());
        InputSelection.setInputSelectionNS(InputNS.isChecked());
    }


    /**
     * Serializes InputSelection into the private app file "INPUTSELECTION_" plus its title.
     * MODE_PRIVATE replaces any earlier contents. Any exception is only printed, so the caller gets
     * no sign of failure.
     */
    public void SaveInputSelection(View view) {
        try {
            // Copies the screen first, so the file holds what is shown and its name uses the
            // current title.
            SaveDataToClass(view);
            // The title is put straight into the name: "Week 1" gives "INPUTSELECTION_Week 1". Two
            // series with the same title share one file, and the later save overwrites it.
            InputSelectionFileName = "INPUTSELECTION_" + InputSelection.getSeriesTitle();
            // Write the InputSelection to a file
            FileOutputStream fos = context.openFileOutput(InputSelectionFileName, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(InputSelection);
            os.close();
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void LoadInputSelection(View view) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The inverse of SaveDataToClass: copies the object into the same views. It is called from
     * onCreate after the layout is set.
     */
    public void UpdateScreen() {
        TextView SeriesTitle = findViewById(R.id.SeriesName);
        TextView SeriesShots = findViewById(R.id.NrOfShots);

        CheckBox InputSelectionTime = findViewById(R.id.InputSelectionShowTime);
        CheckBox InputSelectionPins = findViewById(R.id.InputSelectionShowPins);
        CheckBox InputSelectionX = findViewById(R.id.InputSelectionShowX);
        CheckBox InputSelection10 = findViewById(R.id.InputSelectionShow10);
        CheckBox InputSelection9 = findViewById(R.id.InputSelectionShow9);
        CheckBox InputSelection8 = findViewById(R.id.InputSelectionShow8);
        CheckBox InputSelection7 = findViewById(R.id.InputSelectionShow7);
        CheckBox InputSelection6 = findViewById(R.id.InputSelectionShow6);
        CheckBox InputSelection5 = findViewById(R.id.InputSelectionShow5);
        CheckBox InputSelection4 = findViewById(R.id.InputSelectionShow4);
        CheckBox InputSelection3 = findViewById(R.id.InputSelectionShow3);
        CheckBox InputSelection2 = findViewById(R.id.InputSelectionShow2);
        CheckBox InputSelection1 = findViewById(R.id.InputSelectionShow1);
        CheckBox InputSelection0 = findViewById(R.id.InputSelectionShow0);
        CheckBox InputSelectionA = findViewById(R.id.InputSelectionShowA);
        CheckBox InputSelectionC = findViewById(R.id.InputSelectionShowC);
        CheckBox InputSelectionD = findViewById(R.id.InputSelectionShowD);
        CheckBox InputSelectionPOPPER = findViewById(R.id.InputSelectionShowPOPPER);
        CheckBox InputSelectionM = findViewById(R.id.InputSelectionShowM);
        CheckBox InputSelectionPROC = findViewById(R.id.InputSelectionShowPROC);
        CheckBox InputSelectionNS = findViewById(R.id.InputSelectionShowNS);

        try {
            // Any exception while reading the title is caught and leaves the field blank, so the
            // screen still opens.
            SeriesTitle.setText(InputSelection.getSeriesTitle());
        } catch (Exception e) {
            SeriesTitle.setText("");
            e.printStackTrace();
        }
        try {
            // The count is shown as decimal text, for example 10 becomes "10", which
            // SaveDataToClass parses back. On an exception, "0" is shown.
            SeriesShots.setText(String.valueOf(InputSelection.getSeriesShots()));
        } catch (Exception e) {
            SeriesShots.setText("0");
            e.printStackTrace();
        }

        // Each box shows its stored flag, one getter per box, in the same pairing as
        // SaveDataToClass.
        InputSelectionTime.setChecked(InputSelection.isInputSelectionTime());
        InputSelectionPins.setChecked(InputSelection.isInputSelectionPins());
        InputSelectionX.setChecked(InputSelection.isInputSelectionX());

        InputSelection10.setChecked(InputSelection.isInputSelection10());
        InputSelection9.setChecked(InputSelection.isInputSelection9());
        InputSelection8.setChecked(InputSelection.isInputSelection8());
        InputSelection7.setChecked(InputSelection.isInputSelection7());
        InputSelection6.setChecked(InputSelection.isInputSelection6());
        InputSelection5.setChecked(InputSelection.isInputSelection5());
        InputSelection4.setChecked(InputSelection.isInputSelection4());
        InputSelection3.setChecked(InputSelection.isInputSelection3());
        InputSelection2.setChecked(InputSelection.isInputSelection2());
        InputSelection1.setChecked(InputSelection.isInputSelection1());
        InputSelection0.setChecked(InputSelection.isInputSelection0());

        InputSelectionA.setChecked(InputSelection.isInputSelectionA());
        InputSelectionC.setChecked(InputSelection.isInputSelectionC());
        InputSelectionD.setChecked(InputSelection.isInputSelectionD());
        InputSelectionPOPPER.setChecked(InputSelection.isInputSelectionPOPPER());

        InputSelectionM.setChecked(InputSelection.isInputSelectionM());
        InputSelectionPROC.setChecked(InputSelection.isInputSelectionPROC());
        InputSelectionNS.setChecked(InputSelection.isInputSelectionNS());

    }

    /**
     * Reads a file written by SaveInputSelection from private storage by its full name. It returns
     * the deserialized object, or null on any failure such as a missing file or a class mismatch,
     * so callers must check for null.
     */
    public InputSelection load(String InputSelectionFilename) {
        InputSelection fp = null;
        try {
            FileInputStream fis = context.openFileInput(InputSelectionFilename);
            ObjectInputStream is = new ObjectInputStream(fis);
            fp = (InputSelection) is.readObject();
            is.close();
            fis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return fp;
    }



}

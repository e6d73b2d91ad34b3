/*
 * Edits one Shooter on a form. onCreate takes the shooter and an optional row position from the
 * starting intent, UpdateScreen copies the shooter's fields into the text views and the
 * power-factor spinner, and SaveDataToClass reads the form back into a new Shooter. Save returns
 * that shooter and the position with RESULT_OK, while Cancel and the home button finish without a
 * result. The spinner's listener keeps the chosen index in PowerFactorTemp, which is the only
 * route by which the power factor reaches the saved shooter.
 */
package com.example.koen.mytest1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class ShooterCard extends AppCompatActivity {

    /**
     * The shooter shown and returned. SaveDataToClass replaces it with a new object rather than
     * changing the one received.
     */
    private Shooter NewShooter;
    private Context context;
    /**
     * Row index received in the "Position" extra and sent back unchanged on Save. It stays 0 when
     * the extra is absent.
     */
    private int Position;
    /**
     * Spinner index last chosen, 0 for Minor and 1 for Major. It starts at 0, and only the spinner
     * listener changes it.
     */
    private int PowerFactorTemp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shooter_card);

        //Get values from startup intent

        NewShooter = (Shooter) getIntent().getSerializableExtra("Shooter");
        // The extra is a boxed Integer, so it is checked for null before the cast unboxes it into
        // the int field.
        if (getIntent().getSerializableExtra("Position")!=null) {Position = (int) getIntent().getSerializableExtra("Position");};

        // Without a passed shooter the form starts from a new Shooter, so UpdateScreen always has
        // an object to read from.
        if (NewShooter==null) {NewShooter = new Shooter();};

        //Click events for the Save and Cancel buttons

        Button SaveButton = findViewById(R.id.SaveBtn);
        Button CancelButton = findViewById(R.id.CancelBtn);

        SaveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Reading the form first makes NewShooter hold the edited values before it is put
                // in the result.
                SaveDataToClass(v);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("Shooter",    NewShooter);
                resultIntent.putExtra("Position",   Position);
                ShooterCard.this.setResult(RESULT_OK, resultIntent);
                ShooterCard.this.finish();

            }
        });

        CancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No setResult is called here, so the caller gets RESULT_CANCELED and keeps its
                // own data.
                ShooterCard.this.finish();
            }
        });

        UpdateScreen();

    }


    public void UpdateScreen() {

        final TextView FirstName                            = findViewById(R.id.FirstName);
        final TextView LastName                             = findViewById(R.id.LastName);
        final TextView Category                             = findViewById(R.id.Category);
        final TextView TimeReservation                      = findViewById(R.id.TimeReservation);
        final TextView Lane                                 = findViewById(R.id.Lane);
        final TextView Club                                 = findViewById(R.id.Club);
        final Spinner dropdown                              = findViewById(R.id.IPSCPowerSpinner);

        FirstName.setText(NewShooter.getFirstName());
        LastName.setText(NewShooter.getLastName());
        Category.setText(NewShooter.getCategory());
        TimeReservation.setText(NewShooter.getTimeReservation());
        Lane.setText(NewShooter.getLane());
        Club.setText(NewShooter.getClub());

        // The order of the items maps the spinner index to a power factor: index 0 is Minor and
        // index 1 is Major.
        String[] items = new String[]{"Minor", "Major"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items);
        dropdown.setAdapter(adapter);
        // getPowerfactor is used directly as the spinner index, so it has to be 0 or 1.
        dropdown.setSelection(NewShooter.getPowerfactor());

        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PowerFactorTemp = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Does the same as the Save button but without the Position extra, so the caller gets only the
     * shooter. SaveDataToClass looks up its own views and does not use the view passed in.
     */
    public void InsertShooter(View view) {
        View layoutview     = findViewById(R.id.ShooterLayout);
        SaveDataToClass(layoutview);

        Intent resultIntent = new Intent();
        resultIntent.putExtra("Shooter", NewShooter);
        this.setResult(RESULT_OK, resultIntent);
        this.finish();

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res=true;

        //For menu options

        switch (item.getItemId()) {
            //Go back to previous screen
            case android.R.id.home:
                // Home closes without setResult, the same as Cancel.
                this.finish();
                break;

            default:
                res = super.onOptionsItemSelected(item);
        }

        return res;

    }

    public void SaveDataToClass(View v) {

        //Save data from screen to NewShooter

        final TextView FirstName                            = findViewById(R.id.FirstName);
        final TextView LastName                             = findViewById(R.id.LastName);
        final TextView Category                             = findViewById(R.id.Category);
        final TextView TimeReservation                      = findViewById(R.id.TimeReservation);
        final TextView Lane                                 = findViewById(R.id.Lane);
        final TextView Club                                 = findViewById(R.id.Club);

        // Only the fields set below are filled. Anything else the received shooter held is not
        // carried into the result.
        NewShooter = new Shooter();


        NewShooter.setFirstName(        FirstName.getText().toString());
        NewShooter.setLastName(         LastName.getText().toString());
        // Category is stored in upper case, so "open" is saved as "OPEN".
        NewShooter.setCategory(         Category.getText().toString().toUpperCase());
        NewShooter.setTimeReservation(  TimeReservation.getText().toString());
        NewShooter.setLane(             Lane.getText().toString());
        NewShooter.setClub(             Club.getText().toString());
        // If the spinner listener never ran, this stores 0, which is Minor.
        NewShooter.setPowerFactor(      PowerFactorTemp);

    }

}

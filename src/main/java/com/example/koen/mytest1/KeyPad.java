/*
 * A keypad screen for entering a number that uses a comma as its decimal mark. onCreate stores the
 * caller's "NUMBER" extra and shows the placeholder "0,00". Each digit or comma key first calls
 * CheckNull to clear the placeholder, then appends its character and copies the display into
 * Number. OkPressed returns Number and Cancel returns the original value, both under "NUMBER" and
 * both with RESULT_OK.
 */
package com.example.koen.mytest1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class KeyPad extends AppCompatActivity {
/**
 * Mirrors the display text and is updated after every key.
 */
private String Number;
/**
 * The caller's value, handed back unchanged by Cancel.
 */
private String OrigNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent iin= getIntent();
        // A missing "NUMBER" key gives null here, and Cancel then returns null.
        OrigNumber = (String) iin.getExtras().get("NUMBER");
        setContentView(R.layout.activity_key_pad);


        TextView tv1 = findViewById(R.id.InputNumber);
        tv1.setText("0,00");
        // Until a key is pressed, Number is the placeholder, so OK at once returns "0,00".
        Number = "0,00";

    }

    /**
     * Clears the display only when it holds exactly "0,00", so the first key replaces the
     * placeholder instead of being appended after it.
     */
    public void CheckNull() {
        TextView tv1 = findViewById(R.id.InputNumber);
        Number = tv1.getText().toString();
        if (Number.equals("0,00")) {
            Number = "";
            tv1.setText(Number);
        }
    }


    /**
     * Every digit handler runs in this order: clear the placeholder, append, then resync Number.
     * For example, from "0,00", pressing 1 and then 2 gives "12".
     */
    public void Insert1(View view) {
        CheckNull();
        TextView tv1 = findViewById(R.id.InputNumber);
        tv1.append("1");
        Number = tv1.getText().toString();
    }

    public void Insert2(View view) {
        CheckNull();
        TextView tv1 = findViewById(R.id.InputNumber);
        tv1.append("2");
        Number = tv1.getText().toString();
    }

    public void Insert3(View view) {
        CheckNull();
        TextView tv1 = findViewById(R.id.InputNumber);
        tv1.append("3");
        Number = tv1.getText().toString();
    }

    public void Insert4(View view) {
        CheckNull();
        TextView tv1 = findViewById(R.id.InputNumber);
        tv1.append("4");
        Number = tv1.getText().toString();
    }

    public void Insert5(View view) {
        CheckNull();
        TextView tv1 = findViewById(R.id.InputNumber);
        tv1.append("5");
        Number = tv1.getText().toString();
    }

    public void Insert6(View view) {
        CheckNull();
        TextView tv1 = findViewById(R.id.InputNumber);
        tv1.append("6");
        Number = tv1.getText().toString();
    }

    public void Insert7(View view) {
        CheckNull();
        TextView tv1 = findViewById(R.id.InputNumber);
        tv1.append("7");
        Number = tv1.getText().toString();
    }

    public void Insert8(View view) {
        CheckNull();
        TextView tv1 = findViewById(R.id.InputNumber);
        tv1.append("8");
        Number = tv1.getText().toString();
    }

    public void Insert9(View view) {
        CheckNull();
        TextView tv1 = findViewById(R.id.InputNumber);
        tv1.append("9");
        Number = tv1.getText().toString();
    }

    public void Insert0(View view) {
        CheckNull();
        TextView tv1 = findViewById(R.id.InputNumber);
        tv1.append("0");
        Number = tv1.getText().toString();
    }

    /**
     * The comma is appended like a digit: 1, comma, 5 gives "1,5".
     */
    public void InsertComma(View view) {
        CheckNull();
        TextView tv1 = findViewById(R.id.InputNumber);
        tv1.append(",");
        Number = tv1.getText().toString();
    }

    /**
     * Puts the placeholder back, so the next key starts a new entry.
     */
    public void Clear(View view) {
        TextView tv1 = findViewById(R.id.InputNumber);
        tv1.setText("0,00");
        Number = "0,00";
    }


    /**
     * Returns the text as typed; it is not parsed or checked.
     */
    public void OkPressed(View view) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("NUMBER", Number);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    public void Cancel(View view) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("NUMBER", OrigNumber);
        // Cancel also reports RESULT_OK, so the caller can tell it from OK only by the value
        // returned.
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

}

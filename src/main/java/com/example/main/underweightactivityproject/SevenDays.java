/*
 * Shows a seven-day diet plan in which each of the seven day views opens the Diet screen with its
 * day number in the int extra "key". The two header images go back or open Aboutus.
 */
package com.example.main.underweightactivityproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weight.gain.tips.diet_nutrition.R;

public class SevenDays extends Activity {
    ImageView aboutButton,backButton;
    TextView titleText;
    /**
     * Position matters: index i opens day i + 1, so reordering these ids changes which day each
     * view opens.
     */
    int[] dayIds = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7};

    private void goBack(View v){
        onBackPressed();
    }

    private void openAbout(View v){
        Intent intent=new Intent(getApplicationContext(),Aboutus.class);
        startActivity(intent);
    }

    //opens the diet of one day, 1 to 7
    private void openDay(int day){
        Intent intent=new Intent(this,Diet.class);
        intent.putExtra("key",day);
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seven_days);
        titleText=findViewById(R.id.text_weightmeasure);
        aboutButton=findViewById(R.id.imgabout);
        backButton=findViewById(R.id.imgback);
        titleText.setText("7 Days Diet Plan for Weight gain");
        backButton.setOnClickListener(this::goBack);
        aboutButton.setOnClickListener(this::openAbout);
        for (int i = 0; i < dayIds.length; i++) {
            // Each pass gets its own effectively final copy for the lambda to capture, so for i =
            // 2 the third view opens day 3 rather than the loop's final value.
            int day = i + 1;
            findViewById(dayIds[i]).setOnClickListener(view -> openDay(day));
        }
    }
}

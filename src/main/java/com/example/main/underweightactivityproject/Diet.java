/*
 * Shows one day of a seven-day weight-gain diet plan. The caller passes the day number as the int
 * extra "key", and onCreate fills the day name and six meal slots from the matching group of
 * string resources. The header's back and about buttons close the screen or open the about page.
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

public class Diet extends Activity {
    /**
     * Day number from the launching intent; only values 1 to 7 match a case in onCreate.
     */
    int key;
    TextView dayNameText,breakfastText,midMorningText,lunchText,eveningSnacksText,dinnerText,postDinnerText;
    ImageView aboutButton,backButton;
    TextView titleText;
    /**
     * Behaves like the system back button, closing this screen.
     */
    private void goBack(View v){
        onBackPressed();
    }

    private void openAbout(View v){
        Intent intent=new Intent(getApplicationContext(),Aboutus.class);
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.case4);

        // getExtras returns null when the intent has no extras, so callers must always pass a
        // bundle. If "key" is absent, getInt returns 0, which matches no case and leaves the
        // layout's texts unchanged.
        key=getIntent().getExtras().getInt("key");


        dayNameText=findViewById(R.id.dayname);
        breakfastText=findViewById(R.id.breakfast);
        midMorningText=findViewById(R.id.midmorn);
        lunchText=findViewById(R.id.lunch);
        eveningSnacksText=findViewById(R.id.eveningsnacks);
        dinnerText=findViewById(R.id.dinner);
        postDinnerText=findViewById(R.id.postdinner);
        titleText=findViewById(R.id.text_weightmeasure);
        aboutButton=findViewById(R.id.imgabout);
        backButton=findViewById(R.id.imgback);

        // The title is fixed for all seven days; only the meal texts below vary with key.
        titleText.setText("7 Days Diet Plan for Weight gain");



        backButton.setOnClickListener(this::goBack);
        aboutButton.setOnClickListener(this::openAbout);

        // Case N reads resources weekN0 to weekN6 in a fixed order: day name, breakfast,
        // mid-morning, lunch, evening snacks, dinner, post-dinner. For example, key 3 sets the
        // breakfast text from week31 and dinner from week35.
        switch (key)
        {
            case 1:
                dayNameText.setText(getResources().getString(R.string.week10));
                breakfastText.setText(getResources().getString(R.string.week11));
                midMorningText.setText(getResources().getString(R.string.week12));
                lunchText.setText(getResources().getString(R.string.week13));
                eveningSnacksText.setText(getResources().getString(R.string.week14));
                dinnerText.setText(getResources().getString(R.string.week15));
                postDinnerText.setText(getResources().getString(R.string.week16));
                break;
            case 2:
                dayNameText.setText(getResources().getString(R.string.week20));
                breakfastText.setText(getResources().getString(R.string.week21));
                midMorningText.setText(getResources().getString(R.string.week22));
                lunchText.setText(getResources().getString(R.string.week23));
                eveningSnacksText.setText(getResources().getString(R.string.week24));
                dinnerText.setText(getResources().getString(R.string.week25));
                postDinnerText.setText(getResources().getString(R.string.week26));
                break;
            case 3:
                dayNameText.setText(getResources().getString(R.string.week30));
                breakfastText.setText(getResources().getString(R.string.week31));
                midMorningText.setText(getResources().getString(R.string.week32));
                lunchText.setText(getResources().getString(R.string.week33));
                eveningSnacksText.setText(getResources().getString(R.string.week34));
                dinnerText.setText(getResources().getString(R.string.week35));
                postDinnerText.setText(getResources().getString(R.string.week36));
                break;
            case 4:
                dayNameText.setText(getResources().getString(R.string.week40));
                breakfastText.setText(getResources().getString(R.string.week41));
                midMorningText.setText(getResources().getString(R.string.week42));
                lunchText.setText(getResources().getString(R.string.week43));
                eveningSnacksText.setText(getResources().getString(R.string.week44));
                dinnerText.setText(getResources().getString(R.string.week45));
                postDinnerText.setText(getResources().getString(R.string.week46));
                break;
            case 5:
                dayNameText.setText(getResources().getString(R.string.week50));
                breakfastText.setText(getResources().getString(R.string.week51));
                midMorningText.setText(getResources().getString(R.string.week52));
                lunchText.setText(getResources().getString(R.string.week53));
                eveningSnacksText.setText(getResources().getString(R.string.week54));
                dinnerText.setText(getResources().getString(R.string.week55));
                postDinnerText.setText(getResources().getString(R.string.week56));
                break;
            case 6:
                dayNameText.setText(getResources().getString(R.string.week60));
                breakfastText.setText(getResources().getString(R.string.week61));
                midMorningText.setText(getResources().getString(R.string.week62));
                lunchText.setText(getResources().getString(R.string.week63));
                eveningSnacksText.setText(getResources().getString(R.string.week64));
                dinnerText.setText(getResources().getString(R.string.week65));
                postDinnerText.setText(getResources().getString(R.string.week66));
                break;
            // Day 7 is the last case; any larger key skips the switch and no text is set.
            case 7:
                dayNameText.setText(getResources().getString(R.string.week70));
                breakfastText.setText(getResources().getString(R.string.week71));
                midMorningText.setText(getResources().getString(R.string.week72));
                lunchText.setText(getResources().getString(R.string.week73));
                eveningSnacksText.setText(getResources().getString(R.string.week74));
                dinnerText.setText(getResources().getString(R.string.week75));
                postDinnerText.setText(getResources().getString(R.string.week76));
                break;
        }


    }

}

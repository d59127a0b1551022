package com.example.main.underweightactivityproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weight.gain.tips.diet_nutrition.R;

public class Severly_UnderWeight extends Activity {
    ImageView backArrow;
    TextView titleText, backLink, nextLink;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openProteinCarbohydrates(View view) {
        startActivity(new Intent(this, Protein_Carbohydrates.class));
        finish();
    }

    private void openDietTips(View view) {
        startActivity(new Intent(this, Diet_tips_to_gain_weight.class));
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_severly_under_weight);
        titleText = findViewById(R.id.text_weightmeasure);
        titleText.setText("Severely Underweight");
        backArrow = findViewById(R.id.imgback);
        backArrow.setOnClickListener(view -> onBackClicked(view));
        backLink = findViewById(R.id.back_Activity);
        backLink.setOnClickListener(view -> openProteinCarbohydrates(view));
        nextLink = findViewById(R.id.Next_Activity);
        nextLink.setOnClickListener(view -> openDietTips(view));
    }
}

/*
 * Entry menu for the contact flow: each of four buttons saves a choice code under "Choosekey" in
 * the "Choose" preferences and opens the matching screen. Business (1) opens Business_Enquiry,
 * support (2) opens ContactDietician, feedback (3) opens FeedBack, and query (4) opens
 * Enquiry_message with an int extra "intent" of 2. Later screens learn which path was taken by
 * reading "Choosekey", so these numbers must stay in step with the screens that read them. The
 * menu also loads a native ad when the payment flag allows it.
 */
package com.example.main.underweightactivityproject.contactus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.weight.gain.tips.diet_nutrition.R;

import ads.NativeAdHelper;

public class Choose_Bussiness_support extends Activity {

    Button goBackButton;
    Button supportButton;
    int supportValue;
    int businessValue;
    Button feedbackButton;
    Button queryButton;
    /**
     * Mirrors "Choosekey"; 0 means no choice has been saved yet.
     */
    int chooseValue;
    SharedPreferences choosePrefs;
    SharedPreferences supportPrefs;
    SharedPreferences businessPrefs;

    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * All four select methods follow the same order: set the field, save it with apply(), then
     * start the next screen. The code is therefore already in the in-memory preferences when that
     * screen reads it.
     */
    private void selectSupport(View v) {
        chooseValue = 2;
        choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = choosePrefs.edit();
        editor3.putInt("Choosekey", chooseValue);
        editor3.apply();
        startActivity(new Intent(this, ContactDietician.class));
    }

    private void selectBusiness(View v) {
        chooseValue = 1;
        choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = choosePrefs.edit();
        editor3.putInt("Choosekey", chooseValue);
        editor3.apply();
        startActivity(new Intent(this, Business_Enquiry.class));
    }

    private void selectFeedback(View v) {
        chooseValue = 3;
        choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = choosePrefs.edit();
        editor3.putInt("Choosekey", chooseValue);
        editor3.apply();
        startActivity(new Intent(this, FeedBack.class));
    }

    private void selectQuery(View v) {
        chooseValue = 4;
        choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = choosePrefs.edit();
        editor3.putInt("Choosekey", chooseValue);
        editor3.apply();
        // The query path is the only one here that also sends an Intent extra: key "intent" with
        // value 2.
        Intent intent = new Intent(this, Enquiry_message.class);
        intent.putExtra("intent",2);
        startActivity(intent);
    }

    LinearLayout adsLayout;
    boolean stopAdd;
    SharedPreferences paymentPrefs;
    FrameLayout adPlaceholder;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bussiness_support);
        // The button found by the id BusinessRadioButton is stored in goBackButton, but below it
        // is bound to selectBusiness, not to goBack.
        goBackButton = findViewById(R.id.BusinessRadioButton);
        supportButton = findViewById(R.id.SupportRadioButton);
        feedbackButton = findViewById(R.id.FeedBackRadioButton);
        queryButton = findViewById(R.id.QueryRelated);
        paymentPrefs = getSharedPreferences("payment",0);
        // Defaults to true, so ads load unless "stop_add" was explicitly saved as false.
        stopAdd = paymentPrefs.getBoolean("stop_add",true);
        choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseValue = choosePrefs.getInt("Choosekey", 0);
        supportPrefs = getSharedPreferences("Support", MODE_PRIVATE);
        supportValue = supportPrefs.getInt("Supportkey", 0);
        businessPrefs = getSharedPreferences("Business", MODE_PRIVATE);
        businessValue = businessPrefs.getInt("Businesskey", 0);
        findViewById(R.id.back).setOnClickListener(v -> goBack(v));
        supportButton.setOnClickListener(v -> selectSupport(v));
        goBackButton.setOnClickListener(v -> selectBusiness(v));
        feedbackButton.setOnClickListener(v -> selectFeedback(v));
        adsLayout = findViewById(R.id.linearads3);
        // Hidden first; only NativeAdHelper is handed the layout and could show it.
        adsLayout.setVisibility(View.GONE);
        adPlaceholder = findViewById(R.id.fl_adplaceholder1);
        if(stopAdd) NativeAdHelper.loadNativeAd(this,adPlaceholder,adsLayout);
        queryButton.setOnClickListener(v -> selectQuery(v));
    }

    /**
     * Refreshes the three codes from preferences each time the menu is shown again, for example
     * after Business_Enquiry saved Businesskey = 2 and the user returned here.
     */
    @Override
    protected void onStart() {
        choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseValue = choosePrefs.getInt("Choosekey", 0);
        supportPrefs = getSharedPreferences("Support", MODE_PRIVATE);
        supportValue = supportPrefs.getInt("Supportkey", 0);
        businessPrefs = getSharedPreferences("Business", MODE_PRIVATE);
        businessValue = businessPrefs.getInt("Businesskey", 0);
        super.onStart();
    }
}

/*
 * Lets the user pick one of three business enquiry types, saves the pick as an int under
 * "Businesskey" in the "Business" preferences file, and then opens FeedBack. The choice reaches
 * FeedBack only through that preferences file, not through the Intent, so FeedBack has to read
 * "Businesskey" to learn it. On creation the screen also resets a nonzero "Supportkey" to 0, reads
 * the other shared codes, and loads a native ad unless the payment flag turns ads off.
 */
package com.example.main.underweightactivityproject.contactus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.weight.gain.tips.diet_nutrition.R;

import ads.NativeAdHelper;

public class Business_Enquiry extends Activity {
    /**
     * Codes shared with the other contact screens through preferences; businessValue is 1, 2 or 3
     * after a tap here, and 0 when nothing has been saved yet.
     */
    int businessValue;
    int chooseValue;
    int supportValue;
    SharedPreferences businessPrefs;
    SharedPreferences choosePrefs;
    SharedPreferences supportPrefs;

    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * The three select methods differ only in the code they save: affiliated is 1, reseller is 2
     * and other is 3. apply() writes to disk later, but the in-memory preferences hold the new
     * value at once, so FeedBack can already read it when it starts.
     */
    private void selectAffiliated(View v) {
        businessValue = 1;
        businessPrefs = getSharedPreferences("Business", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = businessPrefs.edit();
        editor3.putInt("Businesskey", businessValue);
        editor3.apply();
        startActivity(new Intent(this, FeedBack.class));
    }

    private void selectReseller(View v) {
        businessValue = 2;
        businessPrefs = getSharedPreferences("Business", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = businessPrefs.edit();
        editor3.putInt("Businesskey", businessValue);
        editor3.apply();
        startActivity(new Intent(this, FeedBack.class));
    }

    private void selectOther(View v) {
        businessValue = 3;
        businessPrefs = getSharedPreferences("Business", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = businessPrefs.edit();
        editor3.putInt("Businesskey", businessValue);
        editor3.apply();
        startActivity(new Intent(this, FeedBack.class));
    }

    LinearLayout affiliatedLayout;
    LinearLayout resellerLayout;
    LinearLayout otherLayout;

    boolean stopAdd;
    SharedPreferences paymentPrefs;
    FrameLayout adPlaceholder;
    LinearLayout adsLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_enquiry);
        affiliatedLayout = findViewById(R.id.AffiliatedLayout);
        resellerLayout = findViewById(R.id.ResellerLayout);
        otherLayout = findViewById(R.id.OtherLayout);
        choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseValue = choosePrefs.getInt("Choosekey", 0);
        supportPrefs = getSharedPreferences("Support", MODE_PRIVATE);
        supportValue = supportPrefs.getInt("Supportkey", 0);
        businessPrefs = getSharedPreferences("Business", MODE_PRIVATE);
        businessValue = businessPrefs.getInt("Businesskey", 0);
        findViewById(R.id.back).setOnClickListener(v -> goBack(v));
        paymentPrefs = getSharedPreferences("payment",0);
        // A missing "stop_add" key counts as true, so ads load unless the "payment" file
        // explicitly holds false.
        stopAdd = paymentPrefs.getBoolean("stop_add",true);
        // Reaching this screen forces the saved support code back to 0, so any later reader of
        // "Supportkey" sees 0 whatever an earlier path stored.
        if (supportValue != 0) {
            supportValue = 0;
            supportPrefs = getSharedPreferences("Support", MODE_PRIVATE);
            SharedPreferences.Editor editor = supportPrefs.edit();
            editor.putInt("Supportkey", supportValue);
            editor.apply();
        }
        affiliatedLayout.setOnClickListener(v -> selectAffiliated(v));
        resellerLayout.setOnClickListener(v -> selectReseller(v));
        otherLayout.setOnClickListener(v -> selectOther(v));
        adsLayout = findViewById(R.id.linearads3);
        // The ad container starts hidden; NativeAdHelper receives it and is the only code here that
        // could make it visible.
        adsLayout.setVisibility(View.GONE);
        adPlaceholder = findViewById(R.id.fl_adplaceholder1);
        if(stopAdd) NativeAdHelper.loadNativeAd(this,adPlaceholder,adsLayout);
    }

    /**
     * Re-reads all three codes each time the screen becomes visible, so the fields pick up writes
     * made elsewhere, for example a Businesskey of 2 saved just before FeedBack opened and the
     * user came back.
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

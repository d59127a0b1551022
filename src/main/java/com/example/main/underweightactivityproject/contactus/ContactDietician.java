/*
 * Two-step form that collects diet details into the "diet" preferences file before opening
 * Details. Step 1 shows the age, height, weight and gender fields; its next button saves all five
 * text fields and moves on to step 2 only when the first four are non-empty. Step 2 holds the zip
 * field and a vegetarian or non-vegetarian choice; its next button saves both and opens Details
 * only when zip is filled. The step field drives onBackPressed, which takes the user from step 2
 * back to step 1 instead of closing the screen. An empty required field raises the same "Fill your
 * Details" dialog in both steps.
 */
package com.example.main.underweightactivityproject.contactus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weight.gain.tips.diet_nutrition.R;

import ads.NativeAdHelper;

public class ContactDietician extends Activity {
    LinearLayout line1Layout;
    LinearLayout line2Layout;
    TextView titleText;
    RadioButton vegRadio;
    RadioButton nonVegRadio;
    ImageView backButton;

    /**
     * Current form step: 0 before any change, 2 after step 1 passes, and 1 after going back.
     * onBackPressed treats only 2 specially, so at 0 or 1 it closes the screen.
     */
    int step;
    private void backButtonClick(View v) {
        onBackPressed();
    }
    RelativeLayout issuesNextLayout;

    RelativeLayout issuesNextLayout1;

    /**
     * Values are saved before the check, so even a rejected attempt overwrites age, height,
     * weight, gender and zip in "diet". Zip is saved here but is not required at this step;
     * submitDiet checks it.
     */
    private void saveDetails(View v) {
        String age = ageEdit.getText().toString();
        String height = heightEdit.getText().toString();
        String weight = weightEdit.getText().toString();
        String gender = genderEdit.getText().toString();
        String zip = zipEdit.getText().toString();
        SharedPreferences.Editor editor1 = getSharedPreferences("diet", MODE_PRIVATE).edit();
        editor1.putString("age", age);
        editor1.putString("height", height);
        editor1.putString("gender", gender);
        editor1.putString("weight", weight);
        editor1.putString("zip", zip);
        editor1.apply();
        // Only the first four fields are required here; a field holding just a space is not empty,
        // so it passes.
        if(!ageEdit.getText().toString().isEmpty() && !heightEdit.getText().toString().isEmpty() && !weightEdit.getText().toString().isEmpty() && !genderEdit.getText().toString().isEmpty()) {
            step = 2;
            line1Layout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            line2Layout.setVisibility(View.VISIBLE);
        } else {
            showFillDetailsDialog();
        }
    }
    RelativeLayout backLayout;

    RelativeLayout backLayout1;

    private void backLayoutClick(View v) {
        onBackPressed();
    }

    /**
     * Stores "veg" as "Vegetarian" when vegRadio is checked and as "Non Vegetarian" otherwise, and
     * saves zip too. Both writes happen before the zip check, so an empty zip is still written as
     * "" when the dialog appears.
     */
    private void submitDiet(View v) {
        String zip = zipEdit.getText().toString();
        SharedPreferences.Editor editor1 = getSharedPreferences("diet", MODE_PRIVATE).edit();
        if(vegRadio.isChecked()) {
            editor1.putString("veg", "Vegetarian");
        } else {
            editor1.putString("veg", "Non Vegetarian");
        }
        editor1.putString("zip", zip);
        editor1.apply();
        if(zipEdit.getText().toString().isEmpty()) {
            showFillDetailsDialog();
        } else {
            startActivity(new Intent(this, Details.class));
        }

    }

    /**
     * Same transition as onBackPressed at step 2, bound to the step-2 back layout.
     */
    private void showFirstStep(View v) {
        step = 1;
        line2Layout.setVisibility(View.GONE);
        line1Layout.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
    }

    EditText ageEdit, heightEdit, weightEdit, genderEdit, zipEdit;

    LinearLayout adsLayout;
    boolean stopAdd;
    SharedPreferences paymentPrefs;
    FrameLayout adPlaceholder;
    
    @Override
    @SuppressLint({ "MissingInflatedId" })
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_dietician);
        line1Layout = findViewById(R.id.line1);
        line2Layout = findViewById(R.id.line2);
        titleText = findViewById(R.id.txt1);
        vegRadio = findViewById(R.id.category1);
        nonVegRadio = findViewById(R.id.category2);
        backLayout = findViewById(R.id.BackLayout);
        issuesNextLayout = findViewById(R.id.IssuesNextLayout);
        backLayout1 = findViewById(R.id.BackLayout1);
        issuesNextLayout1 = findViewById(R.id.IssuesNextLayout1);
        ageEdit = findViewById(R.id.ExtraTextEdit1);
        heightEdit = findViewById(R.id.ExtraTextEdit2);
        weightEdit = findViewById(R.id.ExtraTextEdit3);
        genderEdit = findViewById(R.id.ExtraTextEdit4);
        zipEdit = findViewById(R.id.ExtraTextEdit5);
        paymentPrefs = getSharedPreferences("payment",0);
        // Missing key means true, so ads load by default.
        stopAdd = paymentPrefs.getBoolean("stop_add",true);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(v -> backButtonClick(v));
        issuesNextLayout.setOnClickListener(v -> saveDetails(v));
        backLayout.setOnClickListener(v -> backLayoutClick(v));
        issuesNextLayout1.setOnClickListener(v -> submitDiet(v));
        backLayout1.setOnClickListener(v -> showFirstStep(v));

        adsLayout = findViewById(R.id.linearads3);
        adsLayout.setVisibility(View.GONE);
        adPlaceholder = findViewById(R.id.fl_adplaceholder1);
        if(stopAdd) NativeAdHelper.loadNativeAd(this,adPlaceholder,adsLayout);
        // Vegetarian is preselected, so submitDiet stores "Vegetarian" unless the user taps the
        // other option.
        vegRadio.setChecked(true);
        vegRadio.setOnClickListener(v -> selectVeg(v));
        nonVegRadio.setOnClickListener(v -> selectNonVeg(v));
    }

    private void selectVeg(View v) {
        vegRadio.setChecked(true);
    }

    private void selectNonVeg(View v) {
        nonVegRadio.setChecked(true);
    }

    /**
     * Both the back image and the step-1 back layout route through here, so at step 2 either one
     * returns to step 1 rather than finishing.
     */
    @Override
    public void onBackPressed() {
        if(step == 2) {
            step = 1;
            line2Layout.setVisibility(View.GONE);
            line1Layout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * The OK button needs no action, because AlertDialog closes itself after a button click.
     */
    private static void onDialogOk(DialogInterface dialog, int which) { }

    private void showFillDetailsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ContactDietician.this);
        builder.setTitle("Fill your Details");
        builder.setMessage("Please enter your details");
        builder.setPositiveButton("OK", (dialog, which) -> onDialogOk(dialog, which));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}

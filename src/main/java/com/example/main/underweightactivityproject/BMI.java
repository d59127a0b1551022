/*
 * Runs a BMI screen that reads age, height and weight, shows live unit conversions as the user
 * types, and, when calculate is pressed, works out a BMI plus an ideal BMI and ideal weight from a
 * table banded by gender and height, then opens DisplayActivity with the results in a Bundle.
 * Three pairs of check boxes act as exclusive choices for gender, height unit and weight unit:
 * click listeners keep the clicked box checked, and change listeners clear its partner and restyle
 * the layouts. Parsed numbers live in fields shared by the text watchers and calculateBmi.
 * onCreate must bind the views before wiring listeners. It also starts a Play Billing connection,
 * and a preference flag that purchase callbacks write decides whether a banner ad is loaded.
 */
package com.example.main.underweightactivityproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.weight.gain.tips.diet_nutrition.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class BMI extends Activity implements PurchasesUpdatedListener {
    RelativeLayout editBoxLayout;
    CheckBox maleCheck;
    LinearLayout line1Layout;
    LinearLayout line2Layout;
    CheckBox feetInchesCheck;
    CheckBox cmCheck;
    CheckBox lbCheck;
    CheckBox kgCheck;
    LinearLayout femaleLayout;
    TextView calculateButton;
    ImageView dietitianStrip;
    EditText ageInput;
    EditText heightInput;
    EditText heightInchesInput;
    EditText weightInput;
    /**
     * Last computed BMI, kg / m², sent to DisplayActivity under "bmivalue".
     */
    double bmiValue = 0.0;
    int savedKey;
    SharedPreferences myPrefs;
    public AdView adView;
    String appName;
    LinearLayout adContainer;
    LinearLayout adCloseButton;
    CheckBox femaleCheck;
    /**
     * Copy of the "stop_add" preference read in onCreate, true when the key is absent; while true
     * a banner is requested, and purchase callbacks write false only while it is true.
     */
    Boolean adsRemoved;
    String gender;
    /**
     * Two-decimal formatter for the live conversions, e.g. 167.64 cm or 132.28 lb; it uses the
     * default locale's symbols, so the decimal separator can differ.
     */
    java.text.DecimalFormat df = new java.text.DecimalFormat("0.00");
    TextView heightResultView;
    SharedPreferences paymentPrefs;
    TextView weightResultView;
    LinearLayout maleLayout;
    TextView heightExampleView;
    /**
     * Height in metres from the last calculation and the divisor of the BMI; the catch in
     * calculateBmi resets it to 0 when a parse fails.
     */
    double heightMeters;
    TextView unitLabel;
    LinearLayout cmLayout;
    double inchesToCm;
    /**
     * Results of the band lookup in calculateBmi: the ideal BMI, the gap between actual and ideal
     * BMI, and the ideal weight in kilograms.
     */
    double idealBmi = 0.0;
    double fat = 0.0;
    double idealWeight = 0.0;
    double heightFeet;
    double heightInches;
    int age;
    LinearLayout kgLayout;
    /**
     * Height entered in centimetre mode, never rounded.
     */
    double heightCmValue;
    String ageText;
    double weightKg;
    double heightTotalCm;
    double feetToCm;
    double totalInches;
    LinearLayout lbLayout;
    /**
     * Raw weight entry, in whichever unit the form currently labels.
     */
    double weightValue;
    double weightLb;
    TextView inLabel;
    String heightText;
    String weightText;
    String inchesText;
    /**
     * Bound to edit_height, the same view as heightInput.
     */
    EditText heightSecondInput;
    TextView weightExampleView;

    /**
     * Created in initBillingClient from onCreate; every product query, purchase flow and consume
     * goes through this client.
     */
    BillingClient billingClient;
    String heightTextAlt;
    TextView ftLabel;
    LinearLayout feetLayout;
    /**
     * Height in centimetres used for the band lookup: rounded to whole centimetres in feet mode,
     * exact in centimetre mode.
     */
    double heightCm;

    /**
     * Attaches the live-conversion watchers to the height, inches and weight fields, plus click
     * handlers for the dietitian strip and the calculate button. It reads the view fields, so
     * findViews must run first. The watchers write only to the helper text views and the shared
     * numeric fields, never to the inputs.
     */
    public void setupListeners() {
        dietitianStrip.setOnClickListener(v -> openContact(v));
        heightInput.addTextChangedListener(new TextWatcher() {
            // An emptied field blanks the converted value; onTextChanged has already run for the
            // same edit and failed to parse the empty text.
            @Override
            public void afterTextChanged(Editable s) {
                if (heightInput.getText().length() == 0) {
                    heightResultView.setText(" ");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Recomputes the conversion on each keystroke for the checked height unit. Text that
            // fails to parse, such as an empty inches box in feet mode, throws inside the try and
            // is logged, and the shown value stays as it was.
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (feetInchesCheck.isChecked()) {
                        inchesText = heightInchesInput.getText().toString();
                        heightText = heightInput.getText().toString();
                        heightFeet = Double.valueOf(heightInput.getText().toString());
                        heightInches = Double.valueOf(heightInchesInput.getText().toString());
                        // Feet and inches are converted to centimetres separately and summed: 5 ft
                        // 6 in gives 60 × 2.54 = 152.4 plus 6 × 2.54 = 15.24, shown as "167.64
                        // cm".
                        totalInches  = heightFeet * 12;
                        inchesToCm = heightInches * 2.54;
                        feetToCm = totalInches * 2.54;
                        heightTotalCm = feetToCm + inchesToCm;
                        heightResultView.setText(df.format(heightTotalCm) + " cm ");
                    }
                    if (cmCheck.isChecked()) {
                        // Looks up the same edit_height view that heightInput is already bound to.
                        heightSecondInput = findViewById(R.id.edit_height);
                        heightTextAlt = heightSecondInput.getText().toString();
                        heightCmValue = Double.parseDouble(heightInput.getText().toString());
                        // Converts centimetres to whole inches, then splits them into feet and a
                        // remainder: 170 cm is 66.93 in, rounded to 67, shown as "5 ft 7 in".
                        double inches = Math.round(heightCmValue / 2.54);
                        NumberFormat nf1 = new DecimalFormat("0");
                        heightResultView.setText((int)(inches/12) + " ft " + (nf1.format(inches%12)) + " in ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Repeats the feet-mode conversion when the inches box changes, but formats with no
        // decimals. DecimalFormat rounds half-even, so 5 ft 6 in shows "168 cm" here, while the
        // height watcher showed "167.64 cm". In centimetre mode this box is hidden and the watcher
        // does nothing.
        this.heightInchesInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    if (feetInchesCheck.isChecked()) {
                        inchesText = heightInchesInput.getText().toString();
                        heightText = heightInput.getText().toString();
                        heightFeet = Double.valueOf(heightInput.getText().toString());
                        heightInches = Double.valueOf(heightInchesInput.getText().toString());
                        totalInches  = heightFeet * 12;
                        inchesToCm = heightInches * 2.54;
                        feetToCm = totalInches * 2.54;
                        heightTotalCm = feetToCm + inchesToCm;
                        NumberFormat nf1 = new DecimalFormat("0");
                        heightResultView.setText(nf1.format(heightTotalCm) + " cm ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The checked weight box names the output unit, not the input. With lbCheck checked the
        // label reads kg and the entry is multiplied by 2.2046 (60 gives "132.28 lb"). With
        // kgCheck checked the label reads lb and the entry is divided (132 gives "59.87 kg").
        this.weightInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (weightInput.getText().length() == 0) {
                    weightResultView.setText(" ");
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each unit branch has its own try, so a failed parse of an empty or partial
                // number, such as "-" or ".", is logged and leaves the last shown conversion.
                if (lbCheck.isChecked()) {
                    try {
                        weightText = weightInput.getText().toString();
                        weightValue = Double.valueOf(weightInput.getText().toString());
                        weightLb = weightValue * 2.2046;
                        weightResultView.setText(df.format(weightLb) + " lb ");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (kgCheck.isChecked()) {
                    try {
                        weightText = weightInput.getText().toString();
                        weightValue = Double.valueOf(weightInput.getText().toString());
                        weightKg = weightValue / 2.2046;
                        weightResultView.setText(df.format(weightKg) + " kg ");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        calculateButton.setOnClickListener(view -> calculateBmi(view));
    }

    /**
     * Parses the inputs, converts height to metres and weight to kilograms for the checked units,
     * and computes BMI = kg / m². It then looks up the ideal BMI and ideal weight for the checked
     * gender and height band and starts DisplayActivity. Results are written to fields, so any
     * value not reassigned on this pass keeps the previous one. A NumberFormatException, including
     * one from an empty age, height or weight, ends the method before navigation.
     */
    private void calculateBmi(View v) {
        try {
            ageText = ageInput.getText().toString();
            weightText = weightInput.getText().toString();
            heightText = heightInput.getText().toString();
            inchesText = heightInchesInput.getText().toString();

            // The error markers do not stop the method: an empty value still reaches the parses
            // below, which throw into the catch. Each requestFocus overrides the one before, so
            // focus ends on the last empty field checked, trying age first, then height, then
            // weight.
            if (weightInput.getText().toString().trim().equalsIgnoreCase("")) {
                weightInput.setError("Please enter the valid Weight");
                weightInput.requestFocus();
            }
            if (heightInput.getText().toString().trim().equalsIgnoreCase("")) {
                heightInput.setError("Please enter the valid Height");
                heightInput.requestFocus();
            }
            if (ageInput.getText().toString().trim().equalsIgnoreCase("")) {
                ageInput.setError("Please enter the valid Age");
                ageInput.requestFocus();
            }
            if (heightInchesInput.getText().toString().equalsIgnoreCase("")) {
                heightInchesInput.setText("");
            }

            // In centimetre mode heightFeet briefly holds the centimetre figure, which nothing
            // below reads; the parse still makes an empty or non-numeric height throw here.
            age = Integer.parseInt(ageText);
            heightFeet = Double.parseDouble(heightText);
            weightValue = Double.parseDouble(weightText);

            if (feetInchesCheck.isChecked()) {
                // Missing inches count as zero: the box is filled with "0" so that the parse below
                // succeeds.
                if (heightInchesInput.getText().toString().equalsIgnoreCase(""))
                    heightInchesInput.setText("0");

                heightText = heightInput.getText().toString();
                inchesText = heightInchesInput.getText().toString();
                heightFeet = Double.valueOf(heightText);
                heightInches = Double.valueOf(inchesText);
                totalInches = heightFeet * 12;
                inchesToCm = heightInches * 2.54;
                feetToCm = totalInches * 2.54;
                heightTotalCm = feetToCm + inchesToCm;

                // Keeps the exact height in metres for the BMI but rounds the centimetres for the
                // table: 5 ft 6 in gives 167.64 cm, heightMeters 1.6764 and heightCm 168.
                heightMeters = (heightTotalCm / 100);
                DecimalFormat DF = new DecimalFormat("0");
                heightCm = Double.parseDouble(DF.format(heightTotalCm));
            }
            if (cmCheck.isChecked()) {
                // Both reads of the height come from the edit_height view; the later assignment
                // from heightText is the one that is kept.
                heightSecondInput = findViewById(R.id.edit_height);
                heightTextAlt = heightSecondInput.getText().toString();
                heightCmValue = Double.parseDouble(heightSecondInput.getText().toString());
                heightInchesInput.setEnabled(true);
                heightCmValue = Double.valueOf(heightText);
                heightTotalCm = heightCmValue;
                // Centimetres stay unrounded in this mode, so 168.5 cm gives 1.685 m for the BMI
                // and 168.5 for the band lookup.
                String HEIGHTM = String.valueOf( heightCmValue / 100);
                heightMeters = Double.parseDouble(HEIGHTM);
                heightCm = heightTotalCm;

            }
            // Matches the weight watcher: under lbCheck the entry is already kilograms, and under
            // kgCheck it is pounds and is divided by 2.2046.
            if (lbCheck.isChecked()) {
                weightText = weightInput.getText().toString();
                weightValue = Double.valueOf(weightInput.getText().toString());
                weightKg = weightValue;
            }
            if (kgCheck.isChecked()) {
                weightText = weightInput.getText().toString();
                weightValue = Double.valueOf(weightInput.getText().toString());
                weightKg = weightValue / 2.2046;
            }
            // Double arithmetic never throws here: a height of 0 gives heightMeters 0 and a BMI of
            // Infinity, or NaN if the weight is also 0, and the result is still passed on. For
            // example, 60 kg at 1.6764 m is 60 / 2.8103 ≈ 21.35.
            bmiValue = weightKg / (heightMeters * heightMeters);
            // Ideal BMI and ideal weight per height band; outside the table the ideal weight is derived from the BMI
            if (maleCheck.isChecked()) {
                // Bands are tested in ascending order, so each band runs from the previous bound
                // up to, but not including, its own. For 168 cm the test < 166 fails and < 169
                // matches, giving ideal BMI 22.61 and ideal weight 63.83. fat is then 21.35 −
                // 22.61 = −1.26, a BMI gap rather than a mass.
                gender = "Male";
                if (heightCm < 142) {
                    idealBmi = 22.39;
                    fat = bmiValue - idealBmi;
                    // Below 142 cm the ideal weight is ideal BMI × m², done as two
                    // multiplications: at 1.40 m, 22.39 × 1.40 × 1.40 ≈ 43.88 kg.
                    idealWeight = idealBmi * heightMeters;
                    idealWeight = idealWeight * heightMeters;

                } else if (heightCm < 143) {
                    idealBmi = 22.39;
                    fat = bmiValue - idealBmi;
                    idealWeight = 45.16;
                } else if (heightCm < 146) {
                    idealBmi = 22.37;
                    fat = bmiValue - idealBmi;
                    idealWeight = 47.03;
                } else if (heightCm < 149) {
                    idealBmi = 22.62;
                    fat = bmiValue - idealBmi;
                    idealWeight = 48.9;
                } else if (heightCm < 151) {
                    idealBmi = 22.56;
                    fat = bmiValue - idealBmi;
                    idealWeight = 50.76;
                } else if (heightCm < 153) {
                    idealBmi = 22.78;
                    fat = bmiValue - idealBmi;
                    idealWeight = 52.63;
                } else if (heightCm < 156) {
                    idealBmi = 22.68;
                    fat = bmiValue - idealBmi;
                    idealWeight = 54.5;
                } else if (heightCm < 159) {
                    idealBmi = 22.86;
                    fat = bmiValue - idealBmi;
                    idealWeight = 56.36;
                } else if (heightCm < 161) {
                    idealBmi = 22.74;
                    fat = bmiValue - idealBmi;
                    idealWeight = 58.23;
                } else if (heightCm < 164) {
                    idealBmi = 22.62;
                    fat = bmiValue - idealBmi;
                    idealWeight = 60.1;
                } else if (heightCm < 166) {
                    idealBmi = 22.76;
                    fat = bmiValue - idealBmi;
                    idealWeight = 61.96;
                } else if (heightCm < 169) {
                    idealBmi = 22.61;
                    fat = bmiValue - idealBmi;
                    idealWeight = 63.83;
                } else if (heightCm < 171) {
                    idealBmi = 22.73;
                    fat = bmiValue - idealBmi;
                    idealWeight = 65.7;
                } else if (heightCm < 174) {
                    idealBmi = 22.57;
                    fat = bmiValue - idealBmi;
                    idealWeight = 67.56;
                } else if (heightCm < 176) {

                    idealBmi = 22.67;
                    fat = bmiValue - idealBmi;
                    idealWeight = 69.43;
                } else if (heightCm < 179) {
                    idealBmi = 22.49;
                    fat = bmiValue - idealBmi;
                    idealWeight = 71.26;
                } else if (heightCm < 181) {
                    idealBmi = 22.56;
                    fat = bmiValue - idealBmi;
                    idealWeight = 73.1;
                } else if (heightCm < 184) {
                    idealBmi = 22.39;
                    fat = bmiValue - idealBmi;
                    idealWeight = 75.0;
                } else if (heightCm < 186) {
                    idealBmi = 22.45;
                    fat = bmiValue - idealBmi;
                    idealWeight = 76.86;
                } else if (heightCm < 189) {
                    idealBmi = 22.27;
                    fat = bmiValue - idealBmi;
                    idealWeight = 78.73;
                } else if (heightCm < 191) {
                    idealBmi = 22.09;
                    fat = bmiValue - idealBmi;
                    idealWeight = 80.6;
                } else if (heightCm < 194) {
                    idealBmi = 22.14;
                    fat = bmiValue - idealBmi;
                    idealWeight = 82.46;
                } else if (heightCm < 197) {
                    idealBmi = 21.95;
                    fat = bmiValue - idealBmi;
                    idealWeight = 84.33;
                } else if (heightCm < 199) {
                    idealBmi = 21.98;
                    fat = bmiValue - idealBmi;
                    idealWeight = 86.2;
                } else if (heightCm < 202) {
                    idealBmi = 21.79;
                    fat = bmiValue - idealBmi;
                    idealWeight = 88.06;
                } else if (heightCm < 204) {
                    idealBmi = 21.82;
                    fat = bmiValue - idealBmi;
                    idealWeight = 89.93;
                } else if (heightCm < 207) {
                    idealBmi = 21.63;
                    fat = bmiValue - idealBmi;
                    idealWeight = 91.8;
                } else if (heightCm < 209) {
                    idealBmi = 21.65;
                    fat = bmiValue - idealBmi;
                    idealWeight = 93.66;
                } else if (heightCm < 212) {
                    idealBmi = 21.45;
                    fat = bmiValue - idealBmi;
                    idealWeight = 95.53;
                } else if (heightCm < 214) {
                    idealBmi = 21.46;
                    fat = bmiValue - idealBmi;
                    idealWeight = 97.4;
                } else if (heightCm >= 214) {
                    idealBmi = 21.46;
                    fat = bmiValue - idealBmi;
                    // At 2.15 m this gives 21.46 × 2.15 × 2.15 ≈ 99.20 kg.
                    idealWeight = idealBmi * heightMeters;
                    idealWeight = idealWeight * heightMeters;
                }
            }

            // The female table shares the male band edges except 203 in place of 202 cm, and has
            // its own ideal values. The gender checks are separate ifs, so only the checked
            // gender's table writes the results.
            if (femaleCheck.isChecked()) {
                gender = "Female";
                if (heightCm < 142) {
                    idealBmi = 20.81;
                    fat = bmiValue - idealBmi;
                    // Same derivation as the male table below 142 cm: at 1.40 m, 20.81 × 1.96 ≈
                    // 40.79 kg.
                    idealWeight = idealBmi * heightMeters;
                    idealWeight = idealWeight * heightMeters;

                } else if (heightCm < 143) {
                    idealBmi = 20.81;
                    fat = bmiValue - idealBmi;
                    idealWeight = 41.96;
                } else if (heightCm < 146) {
                    idealBmi = 20.80;
                    fat = bmiValue - idealBmi;
                    idealWeight = 43.73;
                } else if (heightCm < 149) {
                    idealBmi = 21.07;
                    fat = bmiValue - idealBmi;
                    idealWeight = 45.53;
                } else if (heightCm < 151) {
                    idealBmi = 21.02;
                    fat = bmiValue - idealBmi;
                    idealWeight = 47.3;
                } else if (heightCm < 153) {
                    idealBmi = 21.25;
                    fat = bmiValue - idealBmi;
                    idealWeight = 49.1;
                } else if (heightCm < 156) {
                    idealBmi = 21.17;
                    fat = bmiValue - idealBmi;
                    idealWeight = 50.86;
                } else if (heightCm < 159) {
                    idealBmi = 21.36;
                    fat = bmiValue - idealBmi;
                    idealWeight = 52.66;
                } else if (heightCm < 161) {
                    idealBmi = 21.27;
                    fat = bmiValue - idealBmi;
                    idealWeight = 54.4;
                } else if (heightCm < 164) {
                    idealBmi = 21.16;
                    fat = bmiValue - idealBmi;
                    idealWeight = 56.23;
                } else if (heightCm < 166) {
                    idealBmi = 21.31;
                    fat = bmiValue - idealBmi;
                    idealWeight = 58.03;
                } else if (heightCm < 169) {
                    idealBmi = 21.18;
                    fat = bmiValue - idealBmi;
                    idealWeight = 59.8;
                } else if (heightCm < 171) {
                    idealBmi = 21.31;
                    fat = bmiValue - idealBmi;
                    idealWeight = 61.6;
                } else if (heightCm < 174) {
                    idealBmi = 21.17;
                    fat = bmiValue - idealBmi;
                    idealWeight = 63.36;
                } else if (heightCm < 176) {
                    idealBmi = 21.27;
                    fat = bmiValue - idealBmi;
                    idealWeight = 65.16;
                } else if (heightCm < 179) {
                    idealBmi = 21.13;
                    fat = bmiValue - idealBmi;
                    idealWeight = 66.96;
                } else if (heightCm < 181) {
                    idealBmi = 21.21;
                    fat = bmiValue - idealBmi;
                    idealWeight = 68.73;
                } else if (heightCm < 184) {
                    idealBmi = 21.05;
                    fat = bmiValue - idealBmi;
                    idealWeight = 70.5;
                } else if (heightCm < 186) {
                    idealBmi = 21.11;
                    fat = bmiValue - idealBmi;
                    idealWeight = 72.26;
                } else if (heightCm < 189) {
                    idealBmi = 20.94;
                    fat = bmiValue - idealBmi;
                    idealWeight = 74.03;
                } else if (heightCm < 191) {
                    idealBmi = 20.77;
                    fat = bmiValue - idealBmi;
                    idealWeight = 75.8;
                } else if (heightCm < 194) {
                    idealBmi = 20.83;
                    fat = bmiValue - idealBmi;
                    idealWeight = 77.6;
                } else if (heightCm < 197) {
                    idealBmi = 20.65;
                    fat = bmiValue - idealBmi;
                    idealWeight = 79.36;
                } else if (heightCm < 199) {
                    idealBmi = 20.70;
                    fat = bmiValue - idealBmi;
                    idealWeight = 81.16;
                } else if (heightCm < 203) {
                    idealBmi = 20.53;
                    fat = bmiValue - idealBmi;
                    idealWeight = 82.96;
                } else if (heightCm < 204) {
                    idealBmi = 20.56;
                    fat = bmiValue - idealBmi;
                    idealWeight = 84.73;
                } else if (heightCm < 207) {
                    idealBmi = 20.39;
                    fat = bmiValue - idealBmi;
                    idealWeight = 86.53;
                } else if (heightCm < 209) {
                    idealBmi = 20.41;
                    fat = bmiValue - idealBmi;
                    idealWeight = 88.3;
                } else if (heightCm < 212) {
                    idealBmi = 20.23;
                    fat = bmiValue - idealBmi;
                    idealWeight = 90.1;
                } else if (heightCm < 214) {
                    idealBmi = 20.24;
                    fat = bmiValue - idealBmi;
                    idealWeight = 91.86;
                } else if (heightCm >= 214) {
                    idealBmi = 20.24;
                    fat = bmiValue - idealBmi;
                    idealWeight = idealBmi * heightMeters;
                    idealWeight = idealWeight * heightMeters;
                }
            }
            // Passes both the raw field texts and the computed numbers. "hgt" is the rounded
            // centimetres in feet mode and the exact entry in centimetre mode.
            Intent intent = new Intent(this, DisplayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("age1", this.ageInput.getText().toString());
            bundle.putString("height", this.heightInput.getText().toString());
            bundle.putString("height1", this.heightInchesInput.getText().toString());
            bundle.putString("weight1", this.weightInput.getText().toString());
            bundle.putInt("age", this.age);
            bundle.putDouble("bmivalue", this.bmiValue);
            bundle.putDouble("idealbmi", this.idealBmi);
            bundle.putDouble("hgt", this.heightCm);
            bundle.putDouble("fat", this.fat);
            bundle.putDouble("ideal_weight", this.idealWeight);
            // The "weight" extra is kilograms in both modes: kg mode sends the converted pounds,
            // and lb mode sends the entry, which that mode labels as kg.
            if (kgCheck.isChecked())
                bundle.putDouble("weight", weightKg);
            else {
                bundle.putDouble("weight", weightValue);
            }
            bundle.putString("gender", this.gender);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught. The height and weight working values are
            // zeroed, while bmiValue, idealBmi, fat, idealWeight, heightCm and weightKg keep their
            // last values.
            age = 0;
            heightInches = 0.0;
            heightFeet = 0.0;
            weightValue = 0.0;
            inchesToCm = 0.0;
            totalInches = 0.0;
            feetToCm = 0.0;
            heightTotalCm = 0.0;
            heightMeters = 0.0;
            e.printStackTrace();
        }
    }

    /**
     * The six select handlers run after a click has already toggled the box and set it back to
     * checked, so a click never leaves a pair with nothing checked; the change listeners then
     * clear the partner.
     */
    private void selectMale(View v) {
        maleCheck.setChecked(true);
    }

    private void selectFeetInches(View v) {
        feetInchesCheck.setChecked(true);
    }

    private void selectCm(View v) {
        cmCheck.setChecked(true);
    }

    private void selectLb(View v) {
        lbCheck.setChecked(true);
    }

    private void selectKg(View v) {
        kgCheck.setChecked(true);
    }

    private void selectFemale(View v) {
        femaleCheck.setChecked(true);
    }

    /**
     * Opens Contact from the dietitian strip using the application context.
     */
    private void openContact(View v) {
        Intent i = new Intent(getApplicationContext(), Contact.class);
        startActivity(i);
    }


    /**
     * Acts only for the newly checked box. Unchecking the partner calls that partner's handler
     * with false, which does nothing, so the pair does not bounce back and forth.
     */
    private void onMaleChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            femaleCheck.setChecked(false);
            femaleLayout.setBackgroundResource(R.drawable.female2);
            maleLayout.setBackgroundResource(R.drawable.male2);
        }
    }

    private void onFemaleChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            maleCheck.setChecked(false);
            femaleLayout.setBackgroundResource(R.drawable.female1);
            maleLayout.setBackgroundResource(R.drawable.male1);
        }
    }

    /**
     * Switches the form to a single centimetre field: it hides the inches box, relabels and clears
     * the height. feetInchesCheck is cleared first, so the height watcher fired by the clear sees
     * only centimetre mode, fails to parse the empty text and logs it.
     */
    private void onCmChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            feetInchesCheck.setChecked(false);
            cmLayout.setBackgroundResource(R.drawable.cm2);
            feetLayout.setBackgroundResource(R.drawable.ft4);
            heightInchesInput.setVisibility(View.GONE);
            heightExampleView.setText("(e.g. 124 cm)");
            inLabel.setText("cm");
            ftLabel.setText("");
            heightInput.setText("");
            heightInput.requestFocus();
            NumberFormat nf1 = new DecimalFormat("0");
            heightResultView.setText("");
        }

    }

    /**
     * Restores the two-field feet and inches form and clears both entries and the shown
     * conversion.
     */
    private void onFeetInchesChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            cmCheck.setChecked(false);
            cmLayout.setBackgroundResource(R.drawable.cm4);
            feetLayout.setBackgroundResource(R.drawable.ft2);
            heightExampleView.setText(" (e.g. 5 ft 6 in )");
            heightInchesInput.setVisibility(View.VISIBLE);
            ftLabel.setText("ft");
            inLabel.setText("in");
            heightInput.setText("");
            heightInchesInput.setText("");
            heightResultView.setText("");

        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Checking lbCheck labels the weight input kg, which the watcher and calculateBmi assume in
     * this mode. The entry and its conversion are cleared because the old number would be in the
     * other unit.
     */
    private void onLbChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            if (lbCheck.isChecked()) {
                weightExampleView.setText("(e.g. 124 kg)");
                unitLabel.setText("kg");
                weightInput.setText("");
                weightResultView.setText("");
            }
            kgCheck.setChecked(false);
            lbLayout.setBackgroundResource(R.drawable.lb4);
            kgLayout.setBackgroundResource(R.drawable.kg2);
        }
    }

    /**
     * Mirror of onLbChanged: the input is labelled lb, and the watcher and calculateBmi divide it
     * by 2.2046.
     */
    private void onKgChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            if (kgCheck.isChecked()) {
                weightExampleView.setText("(e.g. 124 lb)");
                unitLabel.setText("lb");
                weightInput.setText("");
                weightResultView.setText("");
            }
            lbCheck.setChecked(false);
            lbLayout.setBackgroundResource(R.drawable.lb2);
            kgLayout.setBackgroundResource(R.drawable.kg4);
        }
    }

    /**
     * Checks male, feet/inches and lb before attaching the change listeners, so those handlers are
     * not run for these defaults. It then wires billing and decides whether to request a banner
     * ad.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);
        // Must come before every listener and check box call below, since they all use the fields
        // it fills.
        findViews();
        ImageView backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(view -> onBackClick(view));
        maleCheck.setChecked(true);
        femaleCheck.setChecked(false);
        maleCheck.setOnClickListener(v -> selectMale(v));
        femaleCheck.setOnClickListener(v -> selectFemale(v));
        maleCheck.setOnCheckedChangeListener((checkBox, checked) -> onMaleChanged(checkBox, checked));
        femaleCheck.setOnCheckedChangeListener((checkBox, checked) -> onFemaleChanged(checkBox, checked));

        feetInchesCheck.setChecked(true);
        cmCheck.setChecked(false);
        feetInchesCheck.setOnClickListener(v -> selectFeetInches(v));
        cmCheck.setOnClickListener(v -> selectCm(v));
        feetInchesCheck.setOnCheckedChangeListener((checkBox, checked) -> onFeetInchesChanged(checkBox, checked));
        cmCheck.setOnCheckedChangeListener((checkBox, checked) -> onCmChanged(checkBox, checked));

        lbCheck.setChecked(true);
        kgCheck.setChecked(false);
        lbCheck.setOnClickListener(v -> selectLb(v));
        kgCheck.setOnClickListener(v -> selectKg(v));
        lbCheck.setOnCheckedChangeListener((checkBox, checked) -> onLbChanged(checkBox, checked));
        kgCheck.setOnCheckedChangeListener((checkBox, checked) -> onKgChanged(checkBox, checked));
        setupListeners();

        initBillingClient();
        paymentPrefs = getSharedPreferences("payment", 0);
        // The flag is true whenever the key has never been written, so ads are requested until a
        // purchase callback stores false.
        adsRemoved = paymentPrefs.getBoolean("stop_add", true);
        adCloseButton = findViewById(R.id.AdsCross1);
        adContainer = findViewById(R.id.linearads1);
        // The ad area stays hidden until an ad loads; when the flag is false no request is made
        // and it stays hidden.
        adContainer.setVisibility(View.GONE);
        // Until the product query succeeds this button only logs; onSkuDetailsLoaded later
        // replaces the listener.
        adCloseButton.setOnClickListener(view -> onAdCloseClick(view));

        if (adsRemoved) {
            adView = findViewById(R.id.adView1);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Both the ad view and its container start hidden and are shown together only
                    // once an ad has loaded.
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        savedKey = myPrefs.getInt("key", 0);
        appName = getResources().getString(R.string.app_name);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Initial ad-close listener, which only writes a debug log.
     */
    private static void onAdCloseClick(View v) {
        try {
            Log.d("a", "a");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Consume callback: on OK, and only while the flag is still true, it records that ads are off
     * by writing stop_add false; apply saves asynchronously.
     */
    private void onAcknowledgeResult(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && adsRemoved) {
            SharedPreferences.Editor editor = paymentPrefs.edit();
            editor.putBoolean("stop_add", false);
            editor.apply();
        }
    }

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects. The product query runs only once setup reports OK, and nothing here
     * reconnects after a disconnect.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready; load the product details.
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }


    /**
     * Only purchases in PURCHASED state are consumed, and pending ones are left alone. Consuming
     * lets the same in-app product be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consume the completed purchase.
            ConsumeParams acknowledgePurchaseParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = this::onAcknowledgeResult;
            billingClient.consumeAsync(acknowledgePurchaseParams, listener);
        }
    }


    /**
     * Requests details for two in-app products; the result arrives in onSkuDetailsLoaded.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), this::onSkuDetailsLoaded);
    }

    /**
     * On success it rebinds the ad-close button to start a purchase with the returned list; a
     * failed query or a null list leaves the logging listener from onCreate.
     */
    private void onSkuDetailsLoaded(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            adCloseButton.setOnClickListener(v -> {
                purchaseSku(skuDetailsList, v);
            });
        }
    }

    /**
     * Buys the first entry of the returned list, whichever product the service put first; an empty
     * list makes get(0) throw, and the catch logs it.
     */
    private void purchaseSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();


        } catch (Exception localException) {
            localException.printStackTrace();

        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK the flag is written false, then the activity restarts itself so that onCreate
        // rereads the flag and skips the ad. The purchases are then consumed through this
        // instance's billing client.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (adsRemoved) {
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }
            finish();
            // finish followed by startActivity(getIntent()) recreates the screen with the same
            // intent extras; values typed into the form are not carried over.
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow.
            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The item is already owned.
            if (adsRemoved) {
                // Already owned: only the flag is written, with no restart, so the current screen
                // keeps any loaded ad until it is recreated.
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }

        }

    }


    /**
     * Binds every view field from activity_bmi, so setContentView must run first. The numbered
     * check boxes map as 1 male, 2 female, 3 feet/inches, 4 cm, 5 lb and 6 kg.
     */
    public void findViews() {
        calculateButton = findViewById(R.id.btn_click);
        editBoxLayout = findViewById(R.id.ll_edit_box);
        maleCheck = findViewById(R.id.checkBox1);
        femaleCheck = findViewById(R.id.checkBox2);
        feetInchesCheck = findViewById(R.id.checkBox3);
        cmCheck = findViewById(R.id.checkBox4);
        lbCheck = findViewById(R.id.checkBox5);
        kgCheck = findViewById(R.id.checkBox6);
        line1Layout = findViewById(R.id.line1);
        line2Layout = findViewById(R.id.line2);
        ageInput = findViewById(R.id.edit_age);
        heightInput = findViewById(R.id.edit_height);
        heightInchesInput = findViewById(R.id.edit_height1);
        weightInput = findViewById(R.id.edit_weight);
        maleLayout = findViewById(R.id.txt);
        femaleLayout = findViewById(R.id.txt4);
        feetLayout = findViewById(R.id.txt5);
        cmLayout = findViewById(R.id.txt6);
        kgLayout = findViewById(R.id.txt7);
        lbLayout = findViewById(R.id.txt8);
        dietitianStrip = findViewById(R.id.image__dietian_strip);
        heightResultView = findViewById(R.id.text_value);
        weightResultView = findViewById(R.id.text_value1);
        heightExampleView = findViewById(R.id.text_example1);
        weightExampleView = findViewById(R.id.text_example2);
        ftLabel = findViewById(R.id.text_ft);
        inLabel = findViewById(R.id.text_fin);
        unitLabel = findViewById(R.id.text_kg);

    }


}

/*
 * Shows a result screen for values passed in through the launching Intent: weight, ideal weight,
 * BMI, ideal BMI, a fat difference, height in centimetres, age and gender. onCreate first sets up
 * an optional banner ad driven by a stored boolean, then reads the extras into fields, converts
 * the height to feet and inches, and picks a category from fat using fixed ranges. Age splits the
 * layout: 18 and under shows a children disclaimer and appends a supervision line, while over 18
 * puts the category label in the disclaimer view instead. The category string then selects one
 * block of diet tips for the tip text view.
 */
package com.example.main.underweightactivityproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.weight.gain.tips.diet_nutrition.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * All state lives in fields that onCreate fills in one pass; nothing is saved to or restored from
 * savedInstanceState, so every creation of the activity rereads the Intent extras and rebuilds the
 * views.
 */
public class DisplayActivity extends Activity {
    /**
     * Looked up and given a listener only when stop_add is true; otherwise it stays null and is
     * never touched.
     */
    public AdView adView;
    /**
     * category is assigned by the range branches in onCreate and later compared ignoring case to
     * pick the tip text; it stays null if no branch assigns it.
     */
    String status,gender,category;
    /**
     * Weight in kilograms as received; every message also shows it in pounds using the factor
     * 2.2046.
     */
    double weight;
    double idealWeight;
    /**
     * fat is the number the category ranges test; heightFeet and heightInches are derived from
     * heightCm and used only to build wholeFeet and inches.
     */
    double heightFeet,heightInches,bmiValue,idealBmi,fat ;
    /**
     * wholeFeet is written inside the expression that computes inches and may be raised by one
     * when the inch remainder rounds up to 12.
     */
    int age,wholeFeet;
    /**
     * Remainder inches as whole-number text; after the carry step it is "0" through "11" for
     * ordinary heights.
     */
    String inches;
    /**
     * Read from the "hgt" extra and printed as a raw double, so 170 shows as "170.0cm".
     */
    double heightCm;
    /**
     * disclaimer holds the children notice for age 18 and under, and the plain category label for
     * adults.
     */
    TextView disclaimer,textvalue1,textvalue2,textvalue3,textvalue4,txt;
    TextView t;
    /**
     * For age 18 and under, one extra TextView is appended here on each creation of the activity.
     */
    LinearLayout resultLayout;
    /**
     * Always two decimals with default half-even rounding, so 55.5 becomes "55.50" and 132.276
     * becomes "132.28".
     */
    DecimalFormat formatter = new DecimalFormat("0.00");
    /**
     * Ad container, hidden at start and shown only once an ad has loaded.
     */
    LinearLayout display_ad1;
    Button button1;
    SharedPreferences prefs;
    /**
     * When true, and also when the preference was never written because the default is true, an ad
     * is requested.
     */
    Boolean stop_add;

    /**
     * Builds an HTML font tag for Html.fromHtml, with the colour inserted unquoted; s is inserted
     * as is, so any angle bracket or ampersand in it would be read as markup.
     */
    private String fontcolor(String s,String Color)
    {
        return "<font color="+Color+">"+s+"</font>";
    }

//call contact.class
    private void callcontact(View v)
    {
        Intent i = new Intent(getApplicationContext(),Contact.class);
        startActivity(i);
    }
//back
    private void goback(View v)
    {
        onBackPressed();
    }
    @Override
    @SuppressLint("SetTextI18n")

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        NumberFormat num0 = new DecimalFormat("0");
        // Private preference file "payment", read once here; later changes to it take effect only
        // on the next creation of the activity.
        prefs=getSharedPreferences("payment", MODE_PRIVATE);
        stop_add = prefs.getBoolean("stop_add",true);
        display_ad1=findViewById(R.id.linearads1);
        // Hiding the container up front means no empty band shows when ads are off or never load.
        display_ad1.setVisibility(View.GONE);
        if(stop_add) {
            adView = findViewById(R.id.adView1);
            // The ad view stays gone while the request is pending, so a failed load leaves nothing
            // visible.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    display_ad1.setVisibility(View.VISIBLE);

                }
            });
        }
        button1=findViewById(R.id.image_button);
        // The contact button opens the Contact screen through callcontact.
        button1.setOnClickListener(this::callcontact);

        // Everything below runs inside one try block: the first exception stops the remaining view
        // updates, and only a stack trace is printed.
        try {

            Bundle extras = getIntent().getExtras();
            // With no extras at all, the numeric fields keep their default 0 and gender stays
            // null, so age 0 takes the age-0 path and the gender prints as "null".
            if (extras != null) {
                gender = extras.getString("gender");
                age = extras.getInt("age");
                bmiValue = extras.getDouble("bmivalue");
                idealBmi = extras.getDouble("idealbmi");
                fat = extras.getDouble("fat");
                weight = extras.getDouble("weight");
                    // Note the key is "ideal_weight", with an underscore, unlike the other keys.
                    idealWeight = extras.getDouble("ideal_weight");
                heightCm =extras.getDouble("hgt");
            }

             // One foot is 30.48 cm; for example heightCm 170 gives 5.577 ft.
             heightFeet= (heightCm/30.48);//convert cm to feet
             heightInches = heightFeet*12.0;//convert feet to inches
             // wholeFeet is assigned inside this expression, and the remainder is
             // rounded to a whole inch by num0. For 170 cm: 66.93 in gives wholeFeet 5 and a
             // remainder of 6.93, shown as "7".
             inches = num0.format(heightInches-(wholeFeet=(int)( heightInches/12))*12);//get inches value only
            // A remainder close to 12 rounds to "12"; for 182.1 cm, 71.69 in gives wholeFeet 5 and
            // a remainder of 11.69, so the height is shown as 6 ft 0 inch rather than 5 ft 12.
            if(inches.equals("12")){//if 5' 12 just add 6 feet
                wholeFeet++;
                inches="0";
            }

            ImageView back = findViewById(R.id.back);
            // The back image returns to the previous screen through goback.
            back.setOnClickListener(this::goback);

            // These lookups must happen before the branches below, which write into these views.
            resultLayout=this.findViewById(R.id.text_value);
            disclaimer = this.findViewById(R.id.textvalue);
            textvalue1 = this.findViewById(R.id.textvalue1);
            textvalue2 = this.findViewById(R.id.textvalue2);
            textvalue3 = this.findViewById(R.id.textvalue3);
            textvalue4 = this.findViewById(R.id.textvalue4);
            t = this.findViewById(R.id.text_tip);
            txt=this.findViewById(R.id.text_tip_statement);

            // Age 0 forces bmiValue to 0 and sets fat to 0 minus idealBmi, so an idealBmi of 21.5
            // gives fat -21.5; since 0 also passes the age <= 18 test below, the "Severely
            // underweight" branch there runs next and sets these same views again, including
            // margins of 10.
            if (age == 0) {
                status="Normal";
                bmiValue = 0;
                fat = bmiValue-idealBmi;

                // The label is red and the notice black, joined by a space and rendered as HTML by
                // Html.fromHtml.
                String disclaimer_text = fontcolor("Disclaimer :","#E32636");
                String disclaimer_text2 = fontcolor("Doesn't Apply to Children","#000000");

                disclaimer.setText(Html.fromHtml(disclaimer_text+" "+disclaimer_text2));
                LinearLayout.LayoutParams params1=(LinearLayout.LayoutParams) disclaimer.getLayoutParams();
                // setMargins takes pixels, not density-independent units, so the gap looks
                // different across screen densities.
                params1.setMargins(25,5,25,5);
                disclaimer.setLayoutParams(params1);

                // For weight 50 and height 170 this reads "50.00 kg (110.23 lbs)" and "170.0cm (5
                // ft 7inch)", with age and gender added as given.
                textvalue1.setText("Your current weight is " + formatter.format(weight) + " kg (" + formatter.format(weight * 2.2046) + " lbs)." + "\n" + "As per your height " + heightCm + "cm (" + wholeFeet + " ft " + inches + "inch)" + "and age " + age + " and Gender (" + gender + ").");
                textvalue1.setGravity(Gravity.CENTER);

                textvalue2.setText("your ideal weight should be " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");

                textvalue3.setText("Your current BMI is " + formatter.format(bmiValue));

                // idealBmi is printed without the formatter, so 22 shows as "22.0".
                textvalue4.setText("Your BMI should be " + idealBmi);
            }

            // Covers ages 0 to 18; each branch shows the children disclaimer and appends a
            // supervision line to resultLayout.
            if (age <=18) {

                // Each bound belongs to the higher category, so fat exactly -4, -3, 2, 5 or 8
                // still sets one.
                if(fat<-4) {
                    category = "Severely underweight";
                    String disclaimer_text = fontcolor("Disclaimer :","#E32636");
                    String disclaimer_text2 = fontcolor("Doesn't Apply to Children","#000000");

                    disclaimer.setText(Html.fromHtml(disclaimer_text+" "+disclaimer_text2));
                    LinearLayout.LayoutParams params1=(LinearLayout.LayoutParams) disclaimer.getLayoutParams();
                    params1.setMargins(10,5,10,5);
                    disclaimer.setLayoutParams(params1);


                    textvalue1.setText("Your current weight is " + formatter.format(weight) + " kg (" + formatter.format(weight * 2.2046) + " lbs)." + "\n" + "As per your height " + heightCm + "cm (" + wholeFeet + " ft " + inches + "inch)" + "and age " + age + " and Gender (" + gender + ").");
                    textvalue1.setGravity(Gravity.CENTER);

                    textvalue2.setText("your ideal weight should be " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");

                    textvalue3.setText("Your current BMI is " + formatter.format(bmiValue));

                    textvalue4.setText("Your BMI should be " + idealBmi);
                    // The supervision line is built in code and appended at the end of
                    // resultLayout; setting its colour and gravity after addView still applies,
                    // because the view draws later.
                    TextView supervisionText = new TextView(this);
                    supervisionText.setText("Should Be Done Under Adult SuperVision");
                    resultLayout.addView(supervisionText);
                    supervisionText.setTextColor(Color.BLACK);
                    supervisionText.setGravity(Gravity.CENTER_HORIZONTAL);

                }
                else if(fat<-3  && fat>=-4){

                    category = "Underweight";
                    String disclaimer_text = fontcolor("Disclaimer :","#E32636");
                    String disclaimer_text2 = fontcolor("Doesn't Apply to Children","#000000");

                    disclaimer.setText(Html.fromHtml(disclaimer_text+" "+disclaimer_text2));
                    LinearLayout.LayoutParams params1=(LinearLayout.LayoutParams) disclaimer.getLayoutParams();
                    params1.setMargins(10,5,10,5);
                    disclaimer.setLayoutParams(params1);


                    textvalue1.setText("Your current weight is " + formatter.format(weight) + " kg (" + formatter.format(weight * 2.2046) + " lbs)." + "\n" + "As per your height " + heightCm + "cm (" + wholeFeet + " ft " + inches + "inch)" + "and age " + age + " and Gender (" + gender + ").");
                    textvalue1.setGravity(Gravity.CENTER);

                    textvalue2.setText("your ideal weight should be " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");

                    textvalue3.setText("Your current BMI is " + formatter.format(bmiValue));

                    textvalue4.setText("Your BMI should be " + idealBmi);
                    TextView supervisionText = new TextView(this);
                    supervisionText.setText("Should Be Done Under Adult SuperVision");
                    resultLayout.addView(supervisionText);
                    supervisionText.setTextColor(Color.BLACK);
                    supervisionText.setGravity(Gravity.CENTER_HORIZONTAL);

                }

                else if(fat>=-3 && fat<2){
                    category="Normal";
                    String disclaimer_text = fontcolor("Disclaimer :","#E32636");
                    String disclaimer_text2 = fontcolor("Doesn't Apply to Children","#000000");

                    disclaimer.setText(Html.fromHtml(disclaimer_text+" "+disclaimer_text2));
                    LinearLayout.LayoutParams params1=(LinearLayout.LayoutParams) disclaimer.getLayoutParams();
                    params1.setMargins(10,5,10,5);
                    disclaimer.setLayoutParams(params1);


                    textvalue1.setText("Your current weight is " + formatter.format(weight) + " kg (" + formatter.format(weight * 2.2046) + " lbs)." + "\n" + "As per your height " + heightCm + "cm (" + wholeFeet + " ft " + inches + "inch)" + "and age " + age + " and Gender (" + gender + ").");
                    textvalue1.setGravity(Gravity.CENTER);

                    textvalue2.setText("your ideal weight should be " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");

                    textvalue3.setText("Your current BMI is " + formatter.format(bmiValue));

                    textvalue4.setText("Your BMI should be " + idealBmi);
                    TextView supervisionText = new TextView(this);
                    supervisionText.setText("Should Be Done Under Adult SuperVision");
                    resultLayout.addView(supervisionText);
                    supervisionText.setTextColor(Color.BLACK);
                    supervisionText.setGravity(Gravity.CENTER_HORIZONTAL);
                }

                else if(fat>=2 && fat<5){
                    category="Overweight";
                    String disclaimer_text = fontcolor("Disclaimer :","#E32636");
                    String disclaimer_text2 = fontcolor("Doesn't Apply to Children","#000000");

                    disclaimer.setText(Html.fromHtml(disclaimer_text+" "+disclaimer_text2));
                    LinearLayout.LayoutParams params1=(LinearLayout.LayoutParams) disclaimer.getLayoutParams();
                    params1.setMargins(10,5,10,5);
                    disclaimer.setLayoutParams(params1);

                    textvalue1.setText("Your current weight is " + formatter.format(weight) + " kg (" + formatter.format(weight * 2.2046) + " lbs)." + "\n" + "As per your height " + heightCm + "cm (" + wholeFeet + " ft " + inches + "inch)" + "and age " + age + " and Gender (" + gender + ").");
                    textvalue1.setGravity(Gravity.CENTER);

                    textvalue2.setText("your ideal weight should be " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");

                    textvalue3.setText("Your current BMI is " + formatter.format(bmiValue));

                    textvalue4.setText("Your BMI should be " + idealBmi);
                    TextView supervisionText = new TextView(this);
                    supervisionText.setText("Should Be Done Under Adult SuperVision");
                    resultLayout.addView(supervisionText);
                    supervisionText.setTextColor(Color.BLACK);
                    supervisionText.setGravity(Gravity.CENTER_HORIZONTAL);

                }
                else if(fat>=5 && fat<8){

                    category="Obesity";
                    String disclaimer_text = fontcolor("Disclaimer :","#E32636");
                    String disclaimer_text2 = fontcolor("Doesn't Apply to Children","#000000");

                    disclaimer.setText(Html.fromHtml(disclaimer_text+" "+disclaimer_text2));
                    LinearLayout.LayoutParams params1=(LinearLayout.LayoutParams) disclaimer.getLayoutParams();
                    params1.setMargins(10,5,10,5);
                    disclaimer.setLayoutParams(params1);

                    textvalue1.setText("Your current weight is " + formatter.format(weight) + " kg (" + formatter.format(weight * 2.2046) + " lbs)." + "\n" + "As per your height " + heightCm + "cm (" + wholeFeet + " ft " + inches + "inch)" + "and age " + age + " and Gender (" + gender + ").");
                    textvalue1.setGravity(Gravity.CENTER);

                    textvalue2.setText("your ideal weight should be " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");

                    textvalue3.setText("Your current BMI is " + formatter.format(bmiValue));

                    textvalue4.setText("Your BMI should be " + idealBmi);
                    TextView supervisionText = new TextView(this);
                    supervisionText.setText("Should Be Done Under Adult SuperVision");
                    resultLayout.addView(supervisionText);
                    supervisionText.setTextColor(Color.BLACK);
                    supervisionText.setGravity(Gravity.CENTER_HORIZONTAL);

                }
                else if(fat>=8){
                    category="Severe Obesity";
                    String disclaimer_text = fontcolor("Disclaimer :","#E32636");
                    String disclaimer_text2 = fontcolor("Doesn't Apply to Children","#000000");

                    disclaimer.setText(Html.fromHtml(disclaimer_text+disclaimer_text2));
                    LinearLayout.LayoutParams params1=(LinearLayout.LayoutParams) disclaimer.getLayoutParams();
                    params1.setMargins(10,5,10,5);
                    disclaimer.setLayoutParams(params1);

                    textvalue1.setText("Your current weight is " + formatter.format(weight) + " kg (" + formatter.format(weight * 2.2046) + " lbs)." + "\n" + "As per your height " + heightCm + "cm (" + wholeFeet + " ft " + inches + "inch)" + "and age " + age + " and Gender (" + gender + ").");
                    textvalue1.setGravity(Gravity.CENTER);

                    textvalue2.setText("your ideal weight should be " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");

                    textvalue3.setText("Your current BMI is " + formatter.format(bmiValue));

                    textvalue4.setText("Your BMI should be " + idealBmi);
                    TextView supervisionText = new TextView(this);
                    supervisionText.setText("Should Be Done Under Adult SuperVision");
                    resultLayout.addView(supervisionText);
                    supervisionText.setTextColor(Color.BLACK);
                    supervisionText.setGravity(Gravity.CENTER_HORIZONTAL);
                }

            }
            // Adults get the same six ranges, but the disclaimer view shows the category name in
            // plain text, no supervision line is added, and the BMI lines end their labels with a
            // colon.
            if (age>18) {
                // The ranges match the children's, so a given fat gives the same category at any
                // age.
                if(fat<-4) {
                    category = "Severely underweight";
                    disclaimer.setText("Severely Underweight");
                    textvalue1.setText("Your current weight is " + formatter.format(weight) + " kg (" + formatter.format(weight * 2.2046) + " lbs)." + "\n" + "As per your height " + heightCm + "cm (" + wholeFeet + " ft " + inches + "inch)" + "and age " + age + " and Gender (" + gender + ").");
                    textvalue1.setGravity(Gravity.CENTER);
                    textvalue2.setText("your ideal weight should be " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");
                    textvalue3.setText("Your current BMI is: " + formatter.format(bmiValue));
                    textvalue4.setText("Your BMI should be: " + idealBmi);
                }
                else if(fat<-3  && fat>=-4){
                    category = "Underweight";

                    disclaimer.setText("Underweight" );
                    textvalue1.setText("Your current weight is " + formatter.format(weight) + " kg (" + formatter.format(weight * 2.2046) + " lbs)." + "\n" + "As per your height " + heightCm + "cm (" + wholeFeet + " ft " + inches + "inch)" + "and age " + age + " and Gender (" + gender + ").");
                    textvalue1.setGravity(Gravity.CENTER);
                    textvalue2.setText("your ideal weight should be " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");
                    textvalue3.setText("Your current BMI is: " + formatter.format(bmiValue));
                    textvalue4.setText("Your BMI should be: " + idealBmi);

                }
                else if(fat>=-3 && fat<2){
                    // Besides the age-0 path, this is the only place status is assigned; the
                    // newline and spaces shape the message across two lines.
                    status="Good Shape ! You're almost \n        in ideal weight range";
                    category="Normal";
                    // The disclaimer view shows the same two-line message held in status.
                    disclaimer.setText("Good Shape ! You're almost \n        in ideal weight range" );
                    textvalue1.setText("Ideal weight as per your Height should be: " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");
                    textvalue1.setText("Your current weight is " + formatter.format(weight) + " kg (" + formatter.format(weight * 2.2046) + " lbs)." + "\n" + "As per your height " + heightCm + "cm (" + wholeFeet + " ft " + inches + "inch)" + "and age " + age + " and Gender (" + gender + ").");
                    textvalue2.setText("your ideal weight should be " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");
                    textvalue3.setText("Your current BMI is: " + formatter.format(bmiValue));
                    textvalue4.setText("Your BMI should be: " + idealBmi);

                }
                else if(fat>=2 && fat<5){
                    category="Overweight";

                    disclaimer.setText("Overweight");
                    textvalue1.setText("Your current weight is " + formatter.format(weight) + " kg (" + formatter.format(weight * 2.2046) + " lbs)." + "\n" + "As per your height " + heightCm + "cm (" + wholeFeet + " ft " + inches + "inch)" + "and age " + age + " and Gender (" + gender + ").");
                    textvalue1.setGravity(Gravity.CENTER);
                    textvalue2.setText("your ideal weight should be " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");
                    textvalue3.setText("Your current BMI is: " + formatter.format(bmiValue));
                    textvalue4.setText("Your BMI should be: " + idealBmi);

                }
                else if(fat>=5 && fat<8){
                    category="Obesity";

                    disclaimer.setText("Obesity");
                    textvalue1.setText("Your current weight is " + formatter.format(weight) + " kg (" + formatter.format(weight * 2.2046) + " lbs)." + "\n" + "As per your height " + heightCm + "cm (" + wholeFeet + " ft " + inches + "inch)" + "and age " + age + " and Gender (" + gender + ").");
                    textvalue1.setGravity(Gravity.CENTER);
                    textvalue2.setText("your ideal weight should be " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");
                    textvalue3.setText("Your current BMI is: " + formatter.format(bmiValue));
                    textvalue4.setText("Your BMI should be: " + idealBmi);

                }
                else if(fat>=8){
                    category="Severe Obesity";


                    disclaimer.setText("Severe Obesity");
                    textvalue1.setText("Your current weight is " + formatter.format(weight) + " kg (" + formatter.format(weight * 2.2046) + " lbs)." + "\n" + "As per your height " + heightCm + "cm (" + wholeFeet + " ft " + inches + "inch)" + "and age " + age + " and Gender (" + gender + ").");
                    textvalue1.setGravity(Gravity.CENTER);
                    textvalue2.setText("your ideal weight should be " + formatter.format(idealWeight) + " kg (" + formatter.format(idealWeight * 2.2046) + " lb)");
                    textvalue3.setText("Your current BMI is: " + formatter.format(bmiValue));
                    textvalue4.setText("Your BMI should be: " + idealBmi);

                }

            }

            // The ranges above set category for every real fat value, while a NaN fat leaves it
            // null and this call then throws into the catch below; equalsIgnoreCase lets "Severely
            // underweight" match this mixed-case literal.
            if (category.equalsIgnoreCase("Severely Underweight")) {
                txt.setText("*  Firstly, go for a health check " +
                        "up with your physician to figure out if there is " +
                        "some problem related to stress, IBS, previous medication," +
                        " thyroid imbalance any food allergy etc.\n"+"\n"+

                        "*  If everything comes out to be normal," +
                        " follow a high calorie, high protein and high calcium diet plan.\n"+"\n"+

                        "*  Include more of milk and milk products e.g. milk and protein shakes," +
                        " yogurt, smoothies, cottage cheese etc.\n"+"\n"+

                        "*  Include peanut butter, walnuts, almonds, raisins and other dry fruits in your diet.\n"+"\n"+

                        "*  Include potatoes, sweet potatoes, yam, colocasia, white rice, " +
                        "sago and other high calorie items.\n"+"\n"+

                        "*  If prefer non vegetarian, include red meat, chicken Fish, Eggs.\n"+"\n"+

                        "*  Eat more of vegetables and fruits especially bananas, " +
                        "mangoes, watermelon, pomegranate, carrots, beans," +
                        " broccoli, spinach, grapes, beetroot etc.\n"+"\n"+

                        "*  Include good quality MUFA & PUFA rich oils.\n"+"\n"+

                        "*  Drink plenty of water.\n"+"\n"+

                        "*  Follow a small frequent meal pattern.\n"+"\n"+

                        "*  Remember eating junk food only adds to your calories not to the nutrition." +
                        " So be wise to yourself and choose healthy.\n"+"\n"+

                        "*  Light exercise will help you strengthen your body stamina and muscles. " +
                        "So do some walk or yoga or any other exercises.");
            }
            else if (category.equalsIgnoreCase("Underweight")) {
                // Tips for the range from -4 up to but not including -3; each tip is separated
                // from the next by a blank line.
                txt.setText("*  Drink plenty of water."+"\n"+"\n"+

                        "*  High calorie high protein diet is recommended."+"\n"+"\n"+

                        "*  Consume your food in frequent small meals and eat at a regular interval of 2 hours."+"\n"+"\n"+

                        "*  Include nuts like almonds, walnuts, cashews, raisins, coconut etc."+"\n"+"\n"+

                        "*  Use high calorie items e.g. peanut butter cheese, coconut chutney."+"\n"+"\n"+

                        "*  Increase consumption of potatoes, sweet potatoes, colocasia beans, and other vegetables."+"\n"+"\n"+

                        "*  If you are anemic include pomegranate, watermelon, spinach and beetroot in your diet."+"\n"+"\n"+
                        "*  Include eggs, Chicken, Fish."+"\n"+"\n"+

                        "*  Include high calorie fruits like banana, mango, grapes, custard apple etc."+"\n"+"\n"+

                        "*  Use full cream milk and its products, milk shake, banana shake, protein shakes etc."+"\n"+"\n"+

                        "*  Exercises and yoga are not only meant for weight reduction it also helps you " +
                        "increase your body stamina, so include some workout accordingly."+"\n"+"\n"+

                        "*  Go for regular health checkups with your physician.");
            }
            else if (category.equalsIgnoreCase("Normal")) {
                // Tips for the Normal range, fat from -3 up to but not including 2.
                txt.setText("*  Include more of " +
                        "high fiber food as in Multigrain Atta, whole grains cereal and pulses " +
                        "e.g. kidney beans, black grams, chickpea etc.\n"+"\n"+

                        "*  Use toned milk and its products.\n"+"\n"+

                        "*  Include leafy vegetables, carrots, cucumber, beetroot, broccoli, bitter gourd, " +
                        "pumpkin, tomatoes in your diet.\n"+"\n"+

                        "*  Include more of high fiber fruits like apples, orange, guava, watermelon," +
                        " Muskmelon, papaya etc and lower the intake of banana, mango, Sapodilla, " +
                        "grapes etc.\n"+"\n"+

                        "*  Avoid all kind of packaged and canned drinks and foods.\n"+"\n"+

                        "*  Use healthy cooking methods like boiling, stewing, baking and grilling " +
                        "instead of deep frying.\n"+"\n"+

                        "*  Make use of MUFA and PUFA rich oils and avoid hydrogenated fats and Trans Fats.\n"+"\n"+

                        "*  Include almonds, walnuts and Flax seeds in your diet.\n"+"\n"+

                        "*  Low salt and low sugar.\n"+"\n"+

                        "*  Drink plenty of water.\n"+"\n"+

                        "*  Do 30-45 minutes exercise or yoga or brisk walk daily.\n");
            }
            else if (category.equalsIgnoreCase("Overweight")) {
                // Tips for the Overweight range, fat from 2 up to but not including 5.
                txt.setText("*  Drink plenty of water especially start your day with 2 glasses of Luke warm lime water.\n"+"\n"+

                        "*  Include high fiber, low calorie food items in your diet.\n"+"\n"+

                        "*  Avoid excess intake tea and coffee; instead choose for herbal and green tea.\n"+"\n"+

                        "*  Avoid all kind of bottled beverages and canned food items.\n"+"\n"+

                        "*  Avoid all kind of sweets and desserts.\n"+"\n"+

                        "*  Include high fiber rich vegetables, fruits and avoid potatoes, sweet potatoes " +
                        "yam and lower intake of mango, banana and other sugar rich fruits.\n"+"\n"+

                        "*  Avoid all kind of sauces, pickles, cheese and butter etc.\n"+"\n"+

                        "*  Avoid all kind of refined wheat flour preparations e.g. noodles, pastas, rolls etc.\n"+"\n"+

                        "*  Use Multigrain flour, husked or wholegrain pulses and cereals.\n"+"\n"+

                        "*  Do regular exercise for about 30-45 minutes a day.");
            }

            else if (category.equalsIgnoreCase("Obesity")) {
                // Tips for the Obesity range, fat from 5 up to but not including 8.
                txt.setText("*  Obesity is generally considered home to critical diseases like diabetes, " +
                        "High BP, cardiac problems etc and can be controlled with proper guidance and self control.\n"+"\n"+


                        "*  Strictly avoid all kind of ready-made juices, shakes, ice-creams, candies, jelly, " +
                        "jam, bread spreads, sauces, cheese, butter, chutneys, cold drinks, chips and other preserved and canned items.\n"+"\n"+

                        "*  Strictly include more of fiber rich food items like whole grain and husked pulses," +
                        " Multigrain flour, sprouts, beans, peas etc."+"\n"+"\n"+

                        "*  Avoid potatoes, sweet potatoes, yam and other starchy vegetables.\n"+"\n"+

                        "*  Consume more of green leafy vegetables, carrots, beetroot, pumpkin, peas," +
                        " cauliflower, broccoli, ladyfingers, lettuce, and other fiber rich vegetables.\n"+"\n"+

                        "*  Eat oranges, apples, melons, guava, berries, and avoid banana, mango, litchi," +
                        " grapes and other sugary fruits.\n"+"\n"+

                        "*  Moderately include almonds, walnuts and flax seeds inure diet.\n"+"\n"+

                        "*  Fish, chicken, egg whites can be consumed in moderation.\n"+"\n"+

                        "*  Include healthy oils e.g. olive, mustard, sunflower oil.\n"+"\n"+

                        "*  Strictly avoid deep frying food items and prefer healthy cooking options " +
                        "like baking, grilling, stewing etc.\n"+"\n"+

                        "*  Drink 2-3 liters water in a day; include other liquids as well e.g. " +
                        "herbal tea, lemon tea, lemonade, coconut water etc.\n"+"\n"+

                        "*  Use minimum of salt and sugar during cooking.\n"+"\n"+

                        "*  Must do exercise, yoga, running, walking, aerobic, dancing or other workouts.\n");
            }


            else {
                // Reached only for "Severe Obesity", the one remaining value category can take,
                // that is, fat of 8 or more.
                txt.setText( "*  Remember there is no easy way to " +
                        "lose weight so set a goal and encourage yourself."+"\n"+"\n" +

                        "*  Generally obese people are more prone to be attacked " +
                        "by serious diseases like BP, cardiac problems, diabetes etc " +
                        "so get your health check up done to figure out if everything " +
                        "else is well with you.\n"+"\n" +

                        "*  Strictly follow no fat and very low calorie diet plan.\n"+"\n" +

                        "*  Exercise is must though it is very difficult to move your body " +
                        "in particular manner because of excess fat but once you start doing " +
                        "it your body itself become habitual to it. So do workout daily.\n"+"\n" +

                        "*  No sugar and very low salt is recommended.\n"+"\n" +

                        "*  Try to consume only heart healthy oils e.g. omega 3, MUFA & PUFA rich oils.\n"+"\n" +

                        "*  Drink lots and lots of liquids including water, tender coconut water, lime water etc.\n"+"\n" +

                        "*  Eat raw, boiled or baked vegetables; add more of leafy vegetables, beans, broccoli etc in your diet.\n"+"\n" +

                        "*  Include apple, oranges, papaya, melons and guava in your diet.\n"+"\n" +

                        "*  Minimize the amount of salt intake to enhance the taste of food use roasted cumin seed powder," +
                        " black pepper powder, lemon juice mint and other herbs.\n"+"\n" +

                        "*  A strict no to all junk food, bottled and packaged drinks & beverages, shakes, sauces," +
                        " refined wheat flour preparations, chips, chocolates, pickles, sweets.\n"+"\n" +

                        "*  Use wholegrain pulses and cereals."
                );
            }


        } catch (Exception e) {
            // Any failure after the try began is only logged; views set before it keep their text,
            // and the rest keep their layout defaults.
            e.printStackTrace();
        }
    }
}

/*
 * Shows one screen of diet content picked by the integer "key" extra of the launching intent.
 * onCreate first inflates case1 and wires its title, back and about buttons. Keys 1 to 4, 6 and 7
 * then fill the seven meal rows of that layout from string resources named diet<key><row>, so key
 * 3 puts diet30 in dayname and diet36 in postdinner. Keys 8, 9 and 10 swap in another layout and
 * look up every view they use again. Each back handler returns through onBackPressed and each
 * about handler starts Aboutus.
 */
package com.example.main.underweightactivityproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weight.gain.tips.diet_nutrition.R;

/**
 * View references are kept in fields so the switch in onCreate can repoint them after a layout
 * swap.
 */
public class ManDiet extends Activity {

    ImageView backButton, aboutButton;
    /**
     * Copy of the extra that chose the screen, set once in onCreate.
     */
    int key;
    /**
     * Meal row views of case1. Keys 8 and 9 rebind dayname and breakfast to views in case2, and
     * every other row stays bound to the case1 views.
     */
    TextView titleText3, dayname, breakfast, midmorn, lunch, eveningsnacks, dinner, postdinner;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // case1 is inflated before the extra is read. Any key without a case, such as 5 or a
        // missing extra read as 0, keeps this layout with its default texts and the buttons wired
        // below.
        setContentView(R.layout.case1);
        this.dayname = findViewById(R.id.dayname);
        this.breakfast = findViewById(R.id.breakfast);
        this.midmorn = findViewById(R.id.midmorn);
        this.lunch = findViewById(R.id.lunch);
        this.eveningsnacks = findViewById(R.id.eveningsnacks);
        this.dinner = findViewById(R.id.dinner);
        this.postdinner = findViewById(R.id.postdinner);
        this.titleText3 = findViewById(R.id.text_weightmeasure);
        this.aboutButton = findViewById(R.id.imgabout);
        this.backButton = findViewById(R.id.imgback);
        // This title and these listeners hold only while case1 stays on screen; keys 8 to 10 set
        // them again on their own layout.
        this.titleText3.setText("PRO Features");
        this.backButton.setOnClickListener(view -> this.goBackDefault(view));
        this.aboutButton.setOnClickListener(view -> this.openAboutDefault(view));
        // The "key" extra selects which diet plan or screen is shown
        this.key = this.getIntent().getExtras().getInt("key");
        // Declared final yet assigned in several cases; this compiles because only one branch runs
        // and each branch ends in break.
        final Resources resources;
        switch (key) {
            case 1: {
                // Key 1 fills the rows top to bottom with diet10 to diet16. Keys 2, 3, 4, 6 and 7
                // follow the same scheme with their own digit, so key 6 shows diet60 to diet66.
                this.dayname.setText(this.getResources().getString(R.string.diet10));
                this.breakfast.setText(this.getResources().getString(R.string.diet11));
                this.midmorn.setText(this.getResources().getString(R.string.diet12));
                this.lunch.setText(this.getResources().getString(R.string.diet13));
                this.eveningsnacks.setText(this.getResources().getString(R.string.diet14));
                this.dinner.setText(this.getResources().getString(R.string.diet15));
                TextView postDinnerText = postdinner;
                resources = this.getResources();
                postDinnerText.setText(resources.getString(R.string.diet16));
                break;
            }
            case 2: {
                this.dayname.setText(this.getResources().getString(R.string.diet20));
                this.breakfast.setText(this.getResources().getString(R.string.diet21));
                this.midmorn.setText(this.getResources().getString(R.string.diet22));
                this.lunch.setText(this.getResources().getString(R.string.diet23));
                this.eveningsnacks.setText(this.getResources().getString(R.string.diet24));
                this.dinner.setText(this.getResources().getString(R.string.diet25));
                TextView postDinnerText = postdinner;
                resources = this.getResources();
                postDinnerText.setText(resources.getString(R.string.diet26));
                break;
            }
            case 3: {
                this.dayname.setText(this.getResources().getString(R.string.diet30));
                this.breakfast.setText(this.getResources().getString(R.string.diet31));
                this.midmorn.setText(this.getResources().getString(R.string.diet32));
                this.lunch.setText(this.getResources().getString(R.string.diet33));
                this.eveningsnacks.setText(this.getResources().getString(R.string.diet34));
                this.dinner.setText(this.getResources().getString(R.string.diet35));
                TextView postDinnerText = postdinner;
                resources = this.getResources();
                postDinnerText.setText(resources.getString(R.string.diet36));
                break;
            }
            case 4: {
                this.dayname.setText(this.getResources().getString(R.string.diet40));
                this.breakfast.setText(this.getResources().getString(R.string.diet41));
                this.midmorn.setText(this.getResources().getString(R.string.diet42));
                this.lunch.setText(this.getResources().getString(R.string.diet43));
                this.eveningsnacks.setText(this.getResources().getString(R.string.diet44));
                this.dinner.setText(this.getResources().getString(R.string.diet45));
                TextView postDinnerText = postdinner;
                resources = this.getResources();
                postDinnerText.setText(resources.getString(R.string.diet46));
                break;
            }
            case 6: {
                this.dayname.setText(this.getResources().getString(R.string.diet60));
                this.breakfast.setText(this.getResources().getString(R.string.diet61));
                this.midmorn.setText(this.getResources().getString(R.string.diet62));
                this.lunch.setText(this.getResources().getString(R.string.diet63));
                this.eveningsnacks.setText(this.getResources().getString(R.string.diet64));
                this.dinner.setText(this.getResources().getString(R.string.diet65));
                TextView postDinnerText = postdinner;
                resources = this.getResources();
                postDinnerText.setText(resources.getString(R.string.diet66));
                break;
            }
            case 7: {
                this.dayname.setText(this.getResources().getString(R.string.diet70));
                this.breakfast.setText(this.getResources().getString(R.string.diet71));
                this.midmorn.setText(this.getResources().getString(R.string.diet72));
                this.lunch.setText(this.getResources().getString(R.string.diet73));
                this.eveningsnacks.setText(this.getResources().getString(R.string.diet74));
                this.dinner.setText(this.getResources().getString(R.string.diet75));
                TextView postDinnerText = postdinner;
                resources = this.getResources();
                postDinnerText.setText(resources.getString(R.string.diet76));
                break;
            }
            case 8: {
                // setContentView replaces the whole view tree, so the references found at the top
                // of onCreate now point at detached views and must be looked up again in case2
                // before use.
                this.setContentView(R.layout.case2);
                this.dayname = findViewById(R.id.dayname);
                this.breakfast = findViewById(R.id.breakfast);
                // For key 8 only the day name gets text; breakfast is looked up but keeps whatever
                // case2 defines.
                this.dayname.setText(this.getResources().getString(R.string.diet80));
                this.titleText3 = findViewById(R.id.text_weightmeasure);
                this.titleText3.setText("PRO Features");
                this.aboutButton = findViewById(R.id.imgabout);
                this.backButton = findViewById(R.id.imgback);
                // Listeners are set again because the buttons of case1 are no longer on screen.
                this.backButton.setOnClickListener(view -> this.goBackCase2(view));
                this.aboutButton.setOnClickListener(view -> this.openAboutCase2(view));
                break;
            }
            case 9: {
                this.setContentView(R.layout.case2);
                this.dayname = findViewById(R.id.dayname);
                this.breakfast = findViewById(R.id.breakfast);
                this.dayname.setText(this.getResources().getString(R.string.diet90));
                // Key 9 differs from key 8 only in also filling breakfast with diet91.
                this.breakfast.setText(this.getResources().getString(R.string.diet91));
                this.titleText3 = findViewById(R.id.text_weightmeasure);
                this.titleText3.setText("PRO Features");
                this.aboutButton = findViewById(R.id.imgabout);
                this.backButton = findViewById(R.id.imgback);
                this.backButton.setOnClickListener(view -> this.goBackCase9(view));
                this.aboutButton.setOnClickListener(view -> this.openAboutCase9(view));
                break;
            }
            case 10: {
                // Only the title and buttons of case10 are set here; the meal-row fields keep
                // their case1 references.
                this.setContentView(R.layout.case10);
                this.titleText3 = findViewById(R.id.text_weightmeasure);
                this.titleText3.setText("Misc Stats About Food items");
                this.aboutButton = findViewById(R.id.imgabout);
                this.backButton = findViewById(R.id.imgback);
                this.backButton.setOnClickListener(view -> this.goBackCase10(view));
                this.aboutButton.setOnClickListener(view -> this.openAboutCase10(view));
                break;
            }
        }
    }

    /**
     * onBackPressed finishes this activity by default, returning to the screen that started it.
     */
    private void goBackDefault(final View view) {
        this.onBackPressed();
    }

    /**
     * Aboutus opens on top of this screen, which stays on the back stack so back returns here.
     */
    private void openAboutDefault(final View view) {
        this.startActivity(new Intent(this.getApplicationContext(), Aboutus.class));
    }

    /**
     * Same behavior as goBackDefault, bound to the case2 back button for key 8; the case9 and
     * case10 pairs below repeat the same two actions for their layouts.
     */
    private void goBackCase2(final View view) {
        this.onBackPressed();
    }

    private void openAboutCase2(final View view) {
        this.startActivity(new Intent(this.getApplicationContext(), Aboutus.class));
    }

    private void goBackCase9(final View view) {
        this.onBackPressed();
    }

    private void openAboutCase9(final View view) {
        this.startActivity(new Intent(this.getApplicationContext(), Aboutus.class));
    }

    private void goBackCase10(final View view) {
        this.onBackPressed();
    }

    private void openAboutCase10(final View view) {
        this.startActivity(new Intent(this.getApplicationContext(), Aboutus.class));
    }
}

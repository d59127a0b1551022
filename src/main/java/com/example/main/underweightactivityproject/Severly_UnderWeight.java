/*
 * Shows the severely underweight page, with links to the neighbouring pages and the pro screen,
 * and may ask for a rating on back. Two ints kept in the "My Pref" preferences drive this: "key"
 * (rateState) decides in onBackPressed whether the rate dialog appears, and "key1" (purchaseState)
 * decides whether a positive answer starts the in-app review or opens the store page. onCreate
 * loads both values, and the dialog handlers and review callbacks write them back and close the
 * page. The review path chains requestReview, onReviewInfoReady and onReviewFlowComplete through
 * asynchronous completion listeners.
 */
package com.example.main.underweightactivityproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.weight.gain.tips.diet_nutrition.R;

public class Severly_UnderWeight extends Activity {
    ImageView backArrow, promoImage;
    TextView titleText, backLink, nextLink;
    Button proButton;
    // 3 makes the back button show the rate dialog
    int rateState;
    /**
     * Loaded from "key1": 0 sends a positive answer into the in-app review flow and any other
     * value to the store page; a successful flow stores 3.
     */
    int purchaseState;
    SharedPreferences prefs;
    /**
     * Store listing opened with ACTION_VIEW when the in-app review is skipped.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.weight.gain.tips.diet_nutrition";

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openAboutUs(View view) {
        startActivity(new Intent(this, Aboutus.class));
    }

    private void openProFeatures(View view) {
        startActivity(new Intent(this, ProFeatures.class));
    }

    private void openProteinCarbohydrates(View view) {
        // Finishing here means back from the next page does not return to this one.
        startActivity(new Intent(this, Protein_Carbohydrates.class));
        finish();
    }

    private void openDietTips(View view) {
        startActivity(new Intent(this, Diet_tips_to_gain_weight.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Any other value, including the default 0 and the 4 written after answering, closes the
        // page directly without the dialog.
        if (rateState == 3) {
            showRateDialog();
        } else {
            finish();
        }
    }

    private void onRateLater(AlertDialog dialog, View view) {
        dialog.dismiss();
        // finish() only schedules the close, so the preference writes below still run.
        finish();
        rateState = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", rateState);
        editor.apply();
    }

    private void onRateCancel(AlertDialog dialog, View view) {
        finish();
        // Writing 0 to "key" also keeps the dialog from reappearing on the next back press, since
        // only 3 shows it.
        rateState = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", rateState);
        editor.apply();
        dialog.dismiss();
    }

    private void onRateYes(AlertDialog dialog, View view) {
        // With "key1" at 0 the dialog closes but the page stays open; onReviewFlowComplete
        // finishes it once the review flow ends.
        if (purchaseState == 0) {
            requestReview();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            rateState = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", rateState);
            editor.apply();
            // Any non-zero "key1" value skips the in-app flow and hands the store URL to whatever
            // app handles it.
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private void onReviewFlowComplete(Task task1) {
        // The Play review API reports success when the flow ends, not whether a review was
        // written, so 3 only records that the flow ran.
        if (task1.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    private void onReviewInfoReady(ReviewManager manager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            // launchReviewFlow needs the ReviewInfo returned by requestReviewFlow, so it can only
            // run inside that request's completion listener.
            Task flow = manager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(info -> onReviewFlowComplete(info));
        } else {
            // Only the field is reset here: nothing is saved and the page stays open with the
            // dialog already dismissed.
            purchaseState = 0;
        }
    }

    public void showRateDialog() {
        try {
            // The dialog is shown before setContentView because AlertDialog installs its own
            // layout when shown; setting the content afterwards replaces it with R.layout.rateus.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Back presses and outside taps cannot close the dialog, so one of its four views has
            // to be tapped.
            dialog.setCancelable(false);
            Button awesome = dialog.findViewById(R.id.bawesome);
            Button reason = dialog.findViewById(R.id.breason);
            Button later = dialog.findViewById(R.id.blater);
            LinearLayout starClick = dialog.findViewById(R.id.StarLinear);
            // The star row and the awesome button are both a yes; the reason button maps to
            // onRateLater and the later button to onRateCancel.
            starClick.setOnClickListener(view -> onRateYes(dialog, view));
            awesome.setOnClickListener(view -> onRateYes(dialog, view));
            reason.setOnClickListener(view -> onRateLater(dialog, view));
            later.setOnClickListener(view -> onRateCancel(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task request = manager.requestReviewFlow();
        request.addOnCompleteListener(info -> onReviewInfoReady(manager, info));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_severly_under_weight);
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Missing keys default to 0, so on a first run back finishes without a dialog.
        rateState = prefs.getInt("key", 0);
        purchaseState = prefs.getInt("key1", 0);
        titleText = findViewById(R.id.text_weightmeasure);
        titleText.setText("Severely Underweight");
        backArrow = findViewById(R.id.imgback);
        backArrow.setOnClickListener(view -> onBackClicked(view));
        promoImage = findViewById(R.id.promo);
        promoImage.setOnClickListener(view -> openAboutUs(view));
        backLink = findViewById(R.id.back_Activity);
        backLink.setOnClickListener(view -> openProteinCarbohydrates(view));
        nextLink = findViewById(R.id.Next_Activity);
        nextLink.setOnClickListener(view -> openDietTips(view));
        proButton = findViewById(R.id.btn4);
        proButton.setOnClickListener(view -> openProFeatures(view));
    }
}

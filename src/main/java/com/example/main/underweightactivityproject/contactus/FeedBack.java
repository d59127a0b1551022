/*
 * Shows a one-field message form whose heading and prompt depend on the saved "Choosekey" and
 * "Businesskey" values. It offers one of three business enquiry texts or a general feedback text.
 * Non-empty input is saved under "TextKEY" in "SHARED_PREFS", and SendAllDetails is then started
 * with no extras. The saved preferences are read in onCreate and again in onStart, so the fields
 * follow changes made on other screens. A native ad is requested only when the payment flag allows
 * it.
 */
package com.example.main.underweightactivityproject.contactus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.weight.gain.tips.diet_nutrition.R;

import ads.NativeAdHelper;

public class FeedBack extends Activity {
    RelativeLayout nextLayout;
    RelativeLayout backLayout;
    RelativeLayout editTextLayout;
    EditText feedbackEditText;
    TextView textView;
    SharedPreferences choosePreference;
    /**
     * Read from "Choose"; a value of 1 lets the business value below pick a business enquiry text.
     */
    int choice;
    int support;
    SharedPreferences supportPreferences;
    SharedPreferences businessPreferences;
    /**
     * Values 1, 2 and 3 each pick one business enquiry text, but only when choice is 1.
     */
    int business;
    TextView headingTextView;
    SharedPreferences feedbackPreferences;
    /**
     * Holds the last saved message text, and is replaced by the typed text on next.
     */
    String t;
    boolean stop_ads;
    SharedPreferences payPreferences;
    SharedPreferences enquiryPreferences;
    String issueText;
    String orderText;

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        nextLayout=findViewById(R.id.FeedBackNextLayout);
        feedbackEditText=findViewById(R.id.ExtraTextEdit);
        textView=findViewById(R.id.TextView);
        headingTextView=findViewById(R.id.HeaderText);
        payPreferences =getSharedPreferences("payment", Context.MODE_PRIVATE);
        // A missing key defaults to true, so ads are requested unless "stop_add" was saved as
        // false.
        stop_ads = payPreferences.getBoolean("stop_add", true);
        backLayout=findViewById(R.id.BackLayout);
        editTextLayout=findViewById(R.id.FeedBackEditTextLayout);
        choosePreference=getSharedPreferences("Choose",MODE_PRIVATE);
        choice=choosePreference.getInt("Choosekey",0);
        supportPreferences =getSharedPreferences("Support",MODE_PRIVATE);
        support=supportPreferences.getInt("Supportkey",0);
        businessPreferences =getSharedPreferences("Business",MODE_PRIVATE);
        business=businessPreferences.getInt("Businesskey",0);
        feedbackPreferences =getSharedPreferences("SHARED_PREFS",MODE_PRIVATE);
        t=feedbackPreferences.getString("TextKEY","");

        enquiryPreferences = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        issueText=enquiryPreferences.getString("IssueTextKEY","");
        orderText=enquiryPreferences.getString("OrderTextKEY","");
        ImageView feedBackBack=findViewById(R.id.back);
        feedBackBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Example: choice 1 with business 2 shows the reseller text; choice 0 (nothing saved) or
        // business 4 with choice 1 falls through to the feedback heading.
        if(business == 1 && choice == 1)
        {
            headingTextView.setText("Business Enquiry ");
            textView.setText("I want to sell your products and want to earn commission");
        }
        else if(business == 2 && choice == 1)
        {
            headingTextView.setText("Business Enquiry ");
            textView.setText("I am interested in Reseller partnership opportunities");
        }
        else if(business == 3 && choice == 1)
        {
            headingTextView.setText("Business Enquiry ");
            textView.setText("Enquiry details");
        }
        else
        {
            headingTextView.setText("Feedback or suggestion");
            textView.setText("Feedback or suggestion");
        }
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string shows the prompt; text made of spaces is saved and
                // sent on.
                if(feedbackEditText.getText().toString().equals("")){
                    showFeedbackDialog();
                } else {
                    t=feedbackEditText.getText().toString();
                    // The text is saved before SendAllDetails starts; apply() makes the value
                    // visible at once to reads in this process. This activity stays on the back
                    // stack.
                    feedbackPreferences = getSharedPreferences("SHARED_PREFS", MODE_PRIVATE);
                    SharedPreferences.Editor editor = feedbackPreferences.edit();
                    editor.putString("TextKEY", t);
                    editor.apply();
                    Intent detailsIntent = new Intent(FeedBack.this, SendAllDetails.class);
                    startActivity(detailsIntent);
                }
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code to be executed when the back button is clicked
                onBackPressed();
            }
        });

        // BANNER ========================

        adLayout = findViewById(R.id.linearads3);
        // The container stays hidden when stop_ads is false, because the loader below is then
        // never called.
        adLayout.setVisibility(View.GONE);
        adPlaceholder = findViewById(R.id.fl_adplaceholder1);

        if (stop_ads) {
            NativeAdHelper.loadNativeAd(FeedBack.this, adPlaceholder, adLayout);
        }
        NestedScrollView scrollView =findViewById(R.id.nested);
        // Touching the scroll area focuses the message box and asks for the keyboard; returning
        // false lets the view still scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("YourActivity", "onTouch called on NestedScrollView");
                // Focus the text field
                feedbackEditText.requestFocus();
                // Show the soft keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(feedbackEditText, InputMethodManager.SHOW_IMPLICIT);
                return false;
            }
        });

    }
    /**
     * A modal notice whose OK button only dismisses it, leaving the user on the form to type.
     */
    private void showFeedbackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fill your Details");
        if(business == 1 && choice == 1)
        {
        }
        else if(business == 2 && choice == 1)
        {
        }
        else if(business == 3 && choice == 1)
        {
        }
        else
        {
        }
        // This message is the same for every business and choice value.
        builder.setMessage("Please type your message");
        builder.setPositiveButton("OK", (dialog, which) -> {
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Set in onCreate before the loader call and used only there.
     */
    FrameLayout adPlaceholder;
    LinearLayout adLayout;

    @Override
    protected void onStart() {
        // Reloads each preference every time the activity becomes visible, so the fields match
        // values saved elsewhere, for example after returning from SendAllDetails.
        choosePreference=getSharedPreferences("Choose",MODE_PRIVATE);
        choice=choosePreference.getInt("Choosekey",0);
        supportPreferences =getSharedPreferences("Support",MODE_PRIVATE);
        support=supportPreferences.getInt("Supportkey",0);
        businessPreferences =getSharedPreferences("Business",MODE_PRIVATE);
        business=businessPreferences.getInt("Businesskey",0);
        feedbackPreferences =getSharedPreferences("SHARED_PREFS",MODE_PRIVATE);
        t=feedbackPreferences.getString("TextKEY","");

        enquiryPreferences = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        issueText=enquiryPreferences.getString("IssueTextKEY","");
        orderText=enquiryPreferences.getString("OrderTextKEY","");

        super.onStart();
    }
}

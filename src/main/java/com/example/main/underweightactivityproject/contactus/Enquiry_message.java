/*
 * Runs a two-step enquiry form. The issue panel comes first, then an order panel that asks whether
 * the user has bought something and needs an order ID for Yes. Each step saves its text to the
 * "SHARED_PREFS1" preferences, and the Yes/No answer goes to "yesNo", before SendAllDetails is
 * started with the launch extras "in" and "intent" passed on unchanged. The step field records
 * whether the order panel was reached from the issue panel, so back can return there instead of
 * closing. Launching with in=1 opens directly on the order panel, and a native ad is requested
 * only when the payment flag allows it.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.weight.gain.tips.diet_nutrition.R;

import ads.NativeAdHelper;

public class Enquiry_message extends Activity{
    EditText issueEditText;
    EditText orderEditText;
    RelativeLayout issueLayout;
    RelativeLayout orderLayout;
    RelativeLayout issueNextLayout;
    RelativeLayout orderNextLayout;
    RelativeLayout backLayout;
    RelativeLayout backLayout1;
    RadioButton yesRadioButton;
    RadioButton noRadioButton;
    RelativeLayout orderEditTextLayout;
    RelativeLayout issueEditTextLayout;
    SharedPreferences enquiryPreferences;
    String issueText;
    String orderText;
    /**
     * Starts at 0, becomes 2 once the order panel is entered from the issue panel, and goes to 1
     * after back returns to the issue panel; onBackPressed only tests for 2.
     */
    int step=0;
    SharedPreferences yesNoPreference;
    boolean stop_ads;
    SharedPreferences payPreferences;
    /**
     * 1 means purchased with an order ID and 2 means not purchased; when nothing was ever saved
     * under "yesNokey", reading it gives 0.
     */
    int choice=1;
    /**
     * Saved as the order text in place of an order ID whenever Yes is not checked on the order
     * panel.
     */
    String notPurchased="No, I have not purchased yet.";
    /**
     * Both come from the launch intent, default to 0 when absent, and are forwarded as-is to
     * SendAllDetails.
     */
    int in, intent2;
    FrameLayout adPlaceholder;
    LinearLayout adLayout;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_message);
        issueLayout=findViewById(R.id.IssueLayout);
        orderLayout=findViewById(R.id.OrderLayout);
        issueNextLayout=findViewById(R.id.IssuesNextLayout);
        orderNextLayout=findViewById(R.id.OrderNextLayout);
        issueEditText=findViewById(R.id.ExtraTextEdit);
        orderEditText=findViewById(R.id.OrderExtraTextEdit);

        // BANNER ========================
        payPreferences =getSharedPreferences("payment", Context.MODE_PRIVATE);
        // A missing key defaults to true, so ads are requested unless "stop_add" was saved as
        // false.
        stop_ads = payPreferences.getBoolean("stop_add", true);

        orderEditTextLayout=findViewById(R.id.OrderEditTextLayout);
        issueEditTextLayout=findViewById(R.id.IssuesEditTextLayout);
        yesRadioButton=findViewById(R.id.YesRB);
        noRadioButton=findViewById(R.id.NoRB);
        backLayout=findViewById(R.id.BackLayout);
        backLayout1=findViewById(R.id.BackLayout1);
        in=getIntent().getIntExtra("in",0);
        intent2=getIntent().getIntExtra("intent",0);

        // With in==1 the issue panel is never shown and step stays 0, so back closes the activity
        // instead of revealing the issue panel.
        if(in==1)
        {
            issueLayout.setVisibility(View.GONE);
            orderLayout.setVisibility(View.VISIBLE);

        }

        enquiryPreferences = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        // These saved values are reloaded in onStart as well; nothing here puts them back into the
        // two text boxes.
        issueText=enquiryPreferences.getString("IssueTextKEY","");
        orderText=enquiryPreferences.getString("OrderTextKEY","");
        yesNoPreference=getSharedPreferences("yesNo",MODE_PRIVATE);
        choice=yesNoPreference.getInt("yesNokey",0);

        NestedScrollView scrollView =findViewById(R.id.nested);
        // Touching the scroll area focuses the issue box and asks for the keyboard; returning
        // false leaves the touch unconsumed so the view still scrolls.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("YourActivity", "onTouch called on NestedScrollView");
                // Focus the text field
                issueEditText.requestFocus();
                // Show the soft keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(issueEditText, InputMethodManager.SHOW_IMPLICIT);
                return false;
            }
        });

        NestedScrollView scrollView1 =findViewById(R.id.nested1);
        scrollView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("YourActivity", "onTouch called on NestedScrollView");
                // Focus the text field
                orderEditText.requestFocus();
                // Show the soft keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(orderEditText, InputMethodManager.SHOW_IMPLICIT);
                return false;
            }
        });

        ImageView feedBackBack=findViewById(R.id.back);
        feedBackBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code to be executed when the back button is clicked
                onBackPressed();
            }
        });
        backLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Code to be executed when the back button is clicked
                orderEditText.setText("");
                orderEditText.requestFocus();
                // Hide the soft keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(orderEditText.getWindowToken(), 0);
                onBackPressed();
            }
        });

        issueNextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                issueEditText.requestFocus();
                // Hide the soft keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(issueEditText.getWindowToken(), 0);
                // Only an exactly empty string shows the prompt; text made of spaces is accepted
                // and saved.
                if(issueEditText.getText().toString().equals("")){
                    showIssueDialog();
                } else {
                    // Marks that the order panel was opened from the issue panel, which is what
                    // lets onBackPressed switch the panels back.
                    step=2;
                    issueText=issueEditText.getText().toString();
                    // apply() writes to disk in the background, but the new value is visible at
                    // once to later reads in this process, so SendAllDetails can read it.
                    enquiryPreferences = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
                    SharedPreferences.Editor editor = enquiryPreferences.edit();
                    editor.putString("IssueTextKEY", issueText);
                    editor.apply();
                    issueLayout.setVisibility(View.GONE);
                    orderLayout.setVisibility(View.VISIBLE);

                }
            }
        });

        orderNextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Yes needs a non-empty order ID; any other state, No checked or neither button
                // checked, is treated as not purchased.
                if (yesRadioButton.isChecked()) {
                    if (orderEditText.getText().toString().equals("")) {
                        showOrderDialog();
                    }
                    else
                    {
                        choice = 1;
                        orderText = orderEditText.getText().toString();
                        yesNoPreference = getSharedPreferences("yesNo", MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = yesNoPreference.edit();
                        editor2.putInt("yesNokey", choice);
                        editor2.apply();
                        // Opened with in==1 there is no issue panel to go back to, so step is left
                        // as it was.
                        if (in != 1)
                            step = 2;

                        enquiryPreferences = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
                        SharedPreferences.Editor editor = enquiryPreferences.edit();
                        editor.putString("OrderTextKEY", orderText);
                        editor.apply();
                        Intent detailsIntent = new Intent(Enquiry_message.this, SendAllDetails.class);
                        detailsIntent.putExtra("in", in);
                        detailsIntent.putExtra("intent", intent2);
                        startActivity(detailsIntent);
                    }
                } else {

                    // The not-purchased path needs no input: it stores choice 2 and the fixed
                    // notPurchased text, then moves on the same way as the Yes path.
                    choice = 2;
                    orderText = notPurchased;
                    yesNoPreference = getSharedPreferences("yesNo", MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = yesNoPreference.edit();
                    editor2.putInt("yesNokey", choice);
                    editor2.apply();
                    if (in != 1)
                        step = 2;

                    enquiryPreferences = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
                    SharedPreferences.Editor editor = enquiryPreferences.edit();
                    editor.putString("OrderTextKEY", orderText);
                    editor.apply();
                    Intent detailsIntent = new Intent(Enquiry_message.this, SendAllDetails.class);
                    detailsIntent.putExtra("in", in);
                    detailsIntent.putExtra("intent", intent2);
                    startActivity(detailsIntent);
                }
            }
        });
        // Sets the initial visibility from the layout's checked state; after this, only the two
        // click listeners below change it.
        if(yesRadioButton.isChecked()){
            orderEditTextLayout.setVisibility(View.VISIBLE);
            issueNextLayout.setVisibility(View.VISIBLE);
        } else {
            orderEditTextLayout.setVisibility(View.GONE);
        }

        // Together with the No listener, this keeps the order ID box visible only while Yes is the
        // selected answer.
        yesRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesRadioButton.setChecked(true);
                orderEditTextLayout.setVisibility(View.VISIBLE);
            }
        });
        noRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noRadioButton.setChecked(true);
                orderEditTextLayout.setVisibility(View.GONE);
            }
        });

        // BANNER ========================

        adLayout = findViewById(R.id.linearads3);
        // The ad container starts hidden. NativeAdHelper.loadNativeAd gets the container and may show it.
        adLayout.setVisibility(View.GONE);
        adPlaceholder = findViewById(R.id.fl_adplaceholder1);

        if (stop_ads) {
            NativeAdHelper.loadNativeAd(Enquiry_message.this, adPlaceholder, adLayout);
        }
    }
    /**
     * A modal notice whose OK button does nothing beyond dismissing it, so the user stays on the
     * issue panel to type.
     */
    private void showIssueDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fill your Details");
        builder.setMessage("Please enter your message");
        builder.setPositiveButton("OK", (dialog, which) -> {
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    private void showOrderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fill your Details");
        builder.setMessage("Please enter your Order ID");
        builder.setPositiveButton("OK", (dialog, which) -> {
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }



    /**
     * Example: entering an issue and pressing next sets step 2; back then shows the issue panel
     * and sets step 1; a second back finishes the activity.
     */
    @Override
    public void onBackPressed() {
            if(step==2)
            {
                step=1;
                issueLayout.setVisibility(View.VISIBLE);
                orderLayout.setVisibility(View.GONE);
            }
            else
            {
                finish();
            }
    }


    @Override
    protected void onStart() {
        // Runs each time the activity becomes visible again, for example on returning from
        // SendAllDetails, so these fields pick up values saved by other screens.
        enquiryPreferences = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        issueText=enquiryPreferences.getString("IssueTextKEY","");
        orderText=enquiryPreferences.getString("OrderTextKEY","");
        yesNoPreference=getSharedPreferences("yesNo",MODE_PRIVATE);
        choice=yesNoPreference.getInt("yesNokey",0);

        super.onStart();
    }
}

/*
 * Shows a read-only summary of a contact request the user entered on earlier screens, then sends
 * it as an email. onCreate reads the request category and the user's inputs from several
 * SharedPreferences files and two intent extras, then labels, shows and hides views to match that
 * category. onStart reads most of those preferences again. The send handler builds the email body
 * from those fields and from the name view's text, so it relies on onCreate having set that text
 * first. A native ad is loaded at the bottom unless the payment preferences turn ads off.
 */
package com.example.main.underweightactivityproject.contactus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weight.gain.tips.diet_nutrition.R;

import ads.NativeAdHelper;

public class SendAllDetails extends Activity {

    TextView previewView;
    TextView nameValueView;
    /**
     * Read from the "intent" extra, defaulting to 0; it is only checked when chooseType is neither
     * 1 nor 2.
     */
    int intentType;
    TextView orderValueView;
    TextView issueValueView;
    TextView nameLabelView;
    TextView orderLabelView;
    TextView issueLabelView;
    TextView optionalLabelView;
    TextView ageLabelView, heightLabelView, genderLabelView, weightLabelView, zipLabelView, vegLabelView, allergyLabelView;
    TextView ageValueView;
    TextView weightValueView;
    TextView heightValueView;
    TextView genderValueView;
    TextView vegValueView;
    TextView zipValueView;
    TextView allergyValueView;
    TextView diagnosisLabelView;
    TextView diagnosisValueView;
    String orderText;
    String issueText;
    String feedbackText;
    /**
     * Read from "yesNokey". A value of 1 shows the stored order ID; any other value, including the
     * default 0, shows a not-purchased sentence instead.
     */
    int purchasedFlag;
    RelativeLayout backLayout;
    RelativeLayout sendLayout;
    SharedPreferences choosePrefs;
    SharedPreferences supportPrefs;
    SharedPreferences businessPrefs;
    SharedPreferences textPrefs;
    SharedPreferences issuePrefs;
    SharedPreferences yesNoPrefs;
    /**
     * Request category from "Choosekey": 1 uses the enquiry texts, 2 the support texts and 3 the
     * feedback text. The value 4 is handled only when the email is built.
     */
    int chooseType;
    int supportType;
    int businessType;
    LinearLayout causeLayout;
    String allergyText;
    String diagnosisText;
    LinearLayout allergyLayout;
    LinearLayout diagnosisLayout;
    LinearLayout zipcodeLayout;
    LinearLayout vegLayout;
    LinearLayout errorLayout;
    /**
     * Read from the "in" extra. A value of 1 makes the support category show the stored diet
     * profile instead of the issue text.
     */
    int inputIntent;
    String extraText;
    SharedPreferences dietPrefs, paymentPrefs;

    String age;
    String height;
    String weight;
    String gender;
    String vegetarian;
    String zipcode;
    FrameLayout adPlaceholder;
    /**
     * When false, no ad load is started and the ad row stays hidden.
     */
    boolean adsEnabled;
    LinearLayout adLayout;

    /**
     * Tapping the back icon behaves like the system back key, which finishes this screen.
     */
    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    @SuppressLint({"SetTextI18n", "MissingInflatedId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_all_details);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads load when the "stop_add" key has never been written.
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);
        backLayout = findViewById(R.id.BackLayout);
        previewView = findViewById(R.id.text);
        nameValueView = findViewById(R.id.SWName);
        orderValueView = findViewById(R.id.SWOrder);
        issueValueView = findViewById(R.id.SWIssue);
        nameLabelView = findViewById(R.id.SWName1);
        orderLabelView = findViewById(R.id.SWOrder1);
        issueLabelView = findViewById(R.id.SWIssue1);
        optionalLabelView = findViewById(R.id.SWIssue2);
        ageLabelView = findViewById(R.id.SWIssue3);
        ageValueView = findViewById(R.id.SWIssue4);
        heightLabelView = findViewById(R.id.SWIssue5);
        heightValueView = findViewById(R.id.SWIssue6);
        weightLabelView = findViewById(R.id.SWIssue7);
        weightValueView = findViewById(R.id.SWIssue8);
        genderLabelView = findViewById(R.id.SWIssue9);
        genderValueView = findViewById(R.id.SWIssue10);
        vegLabelView = findViewById(R.id.SWIssue11);
        vegValueView = findViewById(R.id.SWIssue12);
        zipLabelView = findViewById(R.id.SWIssue13);
        zipValueView = findViewById(R.id.SWIssue14);
        allergyLabelView = findViewById(R.id.SWIssue15);
        allergyValueView = findViewById(R.id.SWIssue16);
        diagnosisLabelView = findViewById(R.id.SWIssue17);
        diagnosisValueView = findViewById(R.id.SWIssue18);

        causeLayout = findViewById(R.id.CauseLayout);
        errorLayout = findViewById(R.id.ErrorLayout);
        zipcodeLayout = findViewById(R.id.zipcode);
        vegLayout = findViewById(R.id.veg);
        allergyLayout = findViewById(R.id.allergy);
        diagnosisLayout = findViewById(R.id.diagnosis);
        sendLayout = findViewById(R.id.SendLayout);
        // Every read supplies a default of 0 or "". A missing key therefore gives category 0,
        // which matches none of the branches below, and the views keep their layout defaults.
        choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseType = choosePrefs.getInt("Choosekey", 0);
        supportPrefs = getSharedPreferences("Support", MODE_PRIVATE);
        supportType = supportPrefs.getInt("Supportkey", 0);
        inputIntent = getIntent().getIntExtra("in", 0);
        businessPrefs = getSharedPreferences("Business", MODE_PRIVATE);
        businessType = businessPrefs.getInt("Businesskey", 0);
        textPrefs = getSharedPreferences("SHARED_PREFS", MODE_PRIVATE);
        feedbackText = textPrefs.getString("TextKEY", "");
        // Only this extra and "in" come from the launching intent; all other inputs come from
        // preferences.
        intentType = getIntent().getIntExtra("intent", 0);
        dietPrefs = getSharedPreferences("diet", MODE_PRIVATE);
        // The diet profile strings are read only here and are not refreshed in onStart. Any value
        // that was never stored shows and sends as an empty string.
        age = dietPrefs.getString("age", "");
        height = dietPrefs.getString("height", "");
        weight = dietPrefs.getString("weight", "");
        gender = dietPrefs.getString("gender", "");
        vegetarian = dietPrefs.getString("veg", "");
        zipcode = dietPrefs.getString("zip", "");
        allergyText = dietPrefs.getString("allergy", "");
        diagnosisText = dietPrefs.getString("diagnosis", "");
        issuePrefs = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        issueText = issuePrefs.getString("IssueTextKEY", "");
        orderText = issuePrefs.getString("OrderTextKEY", "");
        yesNoPrefs = getSharedPreferences("yesNo", MODE_PRIVATE);
        purchasedFlag = yesNoPrefs.getInt("yesNokey", 0);
        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(view -> onBackButtonClick(view));
        // Html.fromHtml renders any markup in the string resource instead of showing the tags as
        // text.
        previewView.setText(Html.fromHtml(getResources().getString(R.string.preview_text)));

        // The branches are tested in order and the first match wins. Example: chooseType 2,
        // supportType 1, inputIntent 0 gives the label "Details :", hides the name value and shows
        // the stored issue text.
        if (chooseType == 1) {
            if (businessType == 1) {
                nameLabelView.setText("Enquiry  For :");
                nameValueView.setText(" Affiliated sign up Request");
            } else if (businessType == 2) {
                nameLabelView.setText("Enquiry  For :");
                nameValueView.setText(" Reseller Partner Request");
            } else if (businessType == 3) {
                // For this enquiry type the name row is hidden, although its texts are still set.
                nameLabelView.setVisibility(View.GONE);
                nameValueView.setVisibility(View.GONE);
                nameLabelView.setText("Other enquiry :");
                nameValueView.setText(" Other enquiry");
            }
            issueLabelView.setText("Enquiry details: ");
            issueValueView.setText(feedbackText);
            orderLabelView.setVisibility(View.GONE);
            orderValueView.setVisibility(View.GONE);
        } else if (chooseType == 2) {
            // inputIntent 1 takes this branch whatever supportType holds, so later support types
            // are skipped for diet-profile requests.
            if (supportType == 1 || inputIntent == 1) {
                nameLabelView.setText("Details :");
                nameValueView.setVisibility(View.GONE);
            } else if (supportType == 2) {
                nameLabelView.setText("Software Name:");
                nameValueView.setText(" Business Management Software");
            } else if (supportType == 3) {
                nameLabelView.setText(" Password Recovery");
                nameValueView.setText(" Password Recovery");
            } else if (supportType == 4) {
                nameLabelView.setText("Software Name:");
                nameValueView.setText("File or Database Conversion");
            }
            // A normal support request shows the stored issue text. Otherwise the issue row is
            // swapped for the diet profile rows.
            if (inputIntent != 1) {
                issueLabelView.setText("Issue Details: ");
                issueValueView.setText(issueText);
            } else {
                if (extraText != null) {
                    optionalLabelView.setVisibility(View.VISIBLE);
                } else {
                    optionalLabelView.setVisibility(View.GONE);
                }
                // The profile rows and their containers are made visible here, so the layout is
                // expected to hide them by default.
                ageLabelView.setVisibility(View.VISIBLE);
                ageValueView.setVisibility(View.VISIBLE);
                causeLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                heightLabelView.setVisibility(View.VISIBLE);
                heightValueView.setVisibility(View.VISIBLE);
                issueLabelView.setVisibility(View.GONE);
                issueValueView.setVisibility(View.GONE);
                optionalLabelView.setVisibility(View.GONE);
                vegLayout.setVisibility(View.VISIBLE);
                zipcodeLayout.setVisibility(View.VISIBLE);
                allergyLayout.setVisibility(View.VISIBLE);
                diagnosisLayout.setVisibility(View.VISIBLE);
                ageLabelView.setText("Age     :");
                ageValueView.setText(age);
                heightLabelView.setText("Height :");
                heightValueView.setText(height);
                weightLabelView.setText("Weight :");
                weightValueView.setText(weight);
                genderLabelView.setText("Gender :");
                genderValueView.setText(gender);
                vegLabelView.setText("Vegetarian/Non Vegetarian :");
                vegValueView.setText(vegetarian);
                zipLabelView.setText("Zipcode :");
                zipValueView.setText(zipcode);
                allergyLabelView.setText("Food allergies (if any) :");
                allergyValueView.setText(allergyText);
                diagnosisLabelView.setText("Any findings/details from recent diagnosis or routine health check up (if any) :");
                diagnosisValueView.setText(diagnosisText);
            }
            // The order row is filled for every support request, including diet-profile ones.
            if (purchasedFlag != 1) {
                orderLabelView.setText("Order ID: ");
                orderValueView.setText("No, I have not purchased yet.");
            } else {
                orderLabelView.setText("Order ID: ");
                orderValueView.setText(orderText);
            }
        } else if (intentType == 2) {
            // Reached only when chooseType is neither 1 nor 2. This is a purchase query, filled
            // the same way as a normal support request but with a fixed enquiry name.
            nameLabelView.setText("Enquiry For:");
            nameValueView.setText("Query related to Purchase");
            issueLabelView.setText("Issue Details: ");
            issueValueView.setText(issueText);
            if (purchasedFlag != 1) {
                orderLabelView.setText("Order ID: ");
                orderValueView.setText("No, I have not purchased yet.");
            } else {
                orderLabelView.setText("Order ID: ");
                orderValueView.setText(orderText);
            }
        } else if (chooseType == 3) {
            // Feedback has no name row. The order row is left untouched, so it keeps whatever the
            // layout defines.
            nameLabelView.setVisibility(View.GONE);
            nameValueView.setVisibility(View.GONE);
            issueLabelView.setText("Feedback or Suggestion: ");
            issueValueView.setText(feedbackText);
        }

        // The handlers are attached after the views are filled, and sendEmail reads the name
        // view's text at tap time.
        backLayout.setOnClickListener(view -> onBackLayoutClick(view));
        sendLayout.setOnClickListener(view -> sendEmail(view));


        // The ad row is hidden before any load starts. The helper receives both the placeholder
        // and this row.
        adLayout = findViewById(R.id.linearads3);
        adLayout.setVisibility(View.GONE);
        adPlaceholder = findViewById(R.id.fl_adplaceholder1);
        if (adsEnabled) {
            NativeAdHelper.loadNativeAd(this, adPlaceholder, adLayout);
        }
    }

    private void onBackLayoutClick(View view) {
        onBackPressed();
    }

    /**
     * Builds and launches an email addressed to the support mailbox. The subject includes the app
     * name, and the body is chosen by the same category values used in onCreate.
     */
    private void sendEmail(View view) {
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to apps that accept mailto
        // links. The recipient goes in EXTRA_EMAIL.
        Intent emailIntent1 = new Intent(Intent.ACTION_SENDTO);
        emailIntent1.setData(Uri.parse("mailto:"));
        emailIntent1.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
        emailIntent1.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App:" + getString(R.string.app_name));
        // The body uses feedbackText, issueText and orderText as last refreshed by onStart. When
        // no branch matches, for example chooseType 0, or chooseType 1 with businessType 0, no
        // body text is added and the email carries only the recipient and subject.
        if (chooseType == 1 && businessType == 1) {
            emailIntent1.putExtra(Intent.EXTRA_TEXT, "Dear helpdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\nSupport Request for:" + nameValueView.getText().toString() + "\n\nEnquiry details:\n" + feedbackText);
        } else if (chooseType == 1 && businessType == 2) {
            emailIntent1.putExtra(Intent.EXTRA_TEXT, "Dear helpdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\nSupport Request for:" + nameValueView.getText().toString() + "\n\nEnquiry details:\n" + feedbackText);
        } else if (chooseType == 1 && businessType == 3) {
            // This enquiry type leaves out the name line because its name row is hidden on screen.
            emailIntent1.putExtra(Intent.EXTRA_TEXT, "Dear helpdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\n Enquiry details:\n" + feedbackText);
        } else if (chooseType == 2) {
            // The diet-profile body appends orderText whatever purchasedFlag holds. If no order ID
            // was stored, the line ends empty rather than showing the not-purchased sentence.
            if (inputIntent == 1) {

                emailIntent1.putExtra(Intent.EXTRA_TEXT, "Dear helpdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\nDetails :\n\n Age : " + age + "\n\n Height : " + height + "\n\nWeight : " + weight + "\n\nGender : " + gender + "\n\n Vegetarian/Non Vegetarian :\n" + vegetarian + "\n\n Zipcode : " + zipcode + "\n\n Food allergies (if any) :\n\n" + allergyText + "\n\n Any findings/details from recent diagnosis or routine health check up (if any) :\n\n" + diagnosisText + "\n\nOrder Id: " + orderText);
            } else {
                emailIntent1.putExtra(Intent.EXTRA_TEXT, "Dear helpdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\nSupport Request for:" + nameValueView.getText().toString() + "\n\n Issue Details:\n" + issueText + "\n\nOrder Id:" + orderText);

            }
        } else if (chooseType == 3) {
            emailIntent1.putExtra(Intent.EXTRA_TEXT, "Dear helpdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\nFeedback or suggestion:\n" + feedbackText);
        } else if (chooseType == 4) {
            // onCreate has no layout branch for this category, so the name text here is whatever
            // the view held from its layout.
            emailIntent1.putExtra(Intent.EXTRA_TEXT, "Dear helpdesk.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\nEnquiry for:" + nameValueView.getText().toString() + "\n\n Issue Details:\n" + issueText + "\n\nOrder Id:" + orderText);
        }

            try
            {
                // If no app can handle the chooser, startActivity throws
                // ActivityNotFoundException. It is caught and reported with a toast, so the screen
                // stays open.
                startActivity(Intent.createChooser(emailIntent1,
                        "Send mail..."));
            } catch (ActivityNotFoundException ex)
            {
                Toast.makeText(SendAllDetails.this,
                        "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
            // This log runs whether or not an email app was found.
            Log.e("Abc", "Choose" + chooseType + "Yes No:-" + purchasedFlag + "intentNo" + supportType + "businessIntentNo" + businessType);
        }


    /**
     * onStart runs after onCreate and again each time the screen becomes visible, so the values
     * sendEmail reads are refreshed from preferences. The views are not refilled here, so the
     * on-screen text can differ from the email body if those preferences change in between. The
     * diet profile and the intent extras are not reread.
     */
    @Override
    protected void onStart() {
        super.onStart();
        choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseType = choosePrefs.getInt("Choosekey", 0);
        supportPrefs = getSharedPreferences("Support", MODE_PRIVATE);
        supportType = supportPrefs.getInt("Supportkey", 0);
        businessPrefs = getSharedPreferences("Business", MODE_PRIVATE);
        businessType = businessPrefs.getInt("Businesskey", 0);
        textPrefs = getSharedPreferences("SHARED_PREFS", MODE_PRIVATE);
        feedbackText = textPrefs.getString("TextKEY", "");
        issuePrefs = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        issueText = issuePrefs.getString("IssueTextKEY", "");
        orderText = issuePrefs.getString("OrderTextKEY", "");
        yesNoPrefs = getSharedPreferences("yesNo", MODE_PRIVATE);
        purchasedFlag = yesNoPrefs.getInt("yesNokey", 0);
        Log.e("Abc", "Choose" + chooseType + "yes no:-" + purchasedFlag + "intentNo" + supportType + "businessIntentNo" + businessType);
    }
}

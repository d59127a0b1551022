/*
 * Final health questions before the message screen: two yes/no pairs ask about allergy and
 * diagnosis, and choosing yes reveals a text box for that question. The submit button checks that
 * each yes answer has text, opens Enquiry_message with the int extra "in" = 1, and records
 * "allergy" and "diagnosis" in the "diet" preferences that ContactDietician also writes. Both
 * answers start at no, so an untouched form goes straight through with "No" saved for each.
 * Touching either scroll area moves focus into its text box and asks for the soft keyboard.
 */
package com.example.main.underweightactivityproject.contactus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class Details extends Activity {

    /**
     * submitDetails reads only the two "No" buttons to decide the answers; the "Yes" buttons serve
     * only to show the text areas.
     */
    RadioButton allergyNoRadio;
    RadioButton allergyYesRadio;
    RadioButton diagnosisNoRadio;
    RadioButton diagnosisYesRadio;
    /**
     * Containers for the free-text boxes; only the four radio click handlers change their
     * visibility.
     */
    RelativeLayout allergyLayout;
    RelativeLayout diagnosisLayout;
    ImageView backButton;

    RelativeLayout submitNextLayout;

    private void backButtonClick(View v) {
        onBackPressed();
    }

    private void hideAllergy(View v) {
        allergyLayout.setVisibility(View.GONE);
    }

    private void showAllergy(View v) {
        allergyLayout.setVisibility(View.VISIBLE);
    }

    private void hideDiagnosis(View v) {
        diagnosisLayout.setVisibility(View.GONE);
    }

    private void showDiagnosis(View v) {
        diagnosisLayout.setVisibility(View.VISIBLE);
    }
    RelativeLayout backLayout;

    /**
     * This back layout finishes the screen directly, while the back image goes through
     * onBackPressed.
     */
    private void backLayoutClick(View v) {
        finish();
    }

    EditText allergyEdit;
    /**
     * Returning false leaves the touch unconsumed, so the scroll view still handles it as usual
     * after focus moves to the allergy box. SHOW_IMPLICIT is a non-explicit request, so the system
     * may decline to show the keyboard.
     */
    private boolean focusAllergyEdit(View v, MotionEvent event) {
        Log.d("YourActivity", "onTouch called on NestedScrollView");
        allergyEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(allergyEdit, InputMethodManager.SHOW_IMPLICIT);
        return false;
    }
    EditText diagnosisEdit;

    /**
     * Same behaviour as focusAllergyEdit, applied to the diagnosis box.
     */
    private boolean focusDiagnosisEdit(View v, MotionEvent event) {
        Log.d("YourActivity", "onTouch called on NestedScrollView");
        diagnosisEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(diagnosisEdit, InputMethodManager.SHOW_IMPLICIT);
        return false;
    }

    /**
     * Chooses one of four cases from the two "No" buttons. A yes answer needs non-empty text in
     * its box; otherwise the dialog appears and the method returns before saving anything. Saved
     * values are either "No" or "Yes, " followed by the text, so allergy text "peanuts" is stored
     * as "Yes, peanuts".
     */
    private void submitDetails(View v) {
        SharedPreferences.Editor editor1;
        // Each accepted case starts Enquiry_message first and fills the editor afterwards; the
        // single apply() at the end writes both keys.
        if(allergyNoRadio.isChecked() && diagnosisNoRadio.isChecked()) {
            Intent intent = new Intent(this, Enquiry_message.class);
            intent.putExtra("in", 1);
            startActivity(intent);
            editor1 = getSharedPreferences("diet", MODE_PRIVATE).edit();
            editor1.putString("allergy", "No");
            editor1.putString("diagnosis", "No");
        } else if(allergyNoRadio.isChecked() && !diagnosisNoRadio.isChecked()) {
            if(diagnosisEdit.getText().toString().isEmpty()) {
                showFillDetailsDialog();
                return;
            } else {
                Intent intent = new Intent(this, Enquiry_message.class);
                intent.putExtra("in", 1);
                startActivity(intent);
                editor1 = getSharedPreferences("diet", MODE_PRIVATE).edit();
                editor1.putString("allergy", "No");
                editor1.putString("diagnosis", "Yes, " + diagnosisEdit.getText().toString());
            }
        } else if(!allergyNoRadio.isChecked() && diagnosisNoRadio.isChecked()) {
            if(allergyEdit.getText().toString().isEmpty()) {
                showFillDetailsDialog();
                return;
            } else {
                Intent intent = new Intent(this, Enquiry_message.class);
                intent.putExtra("in", 1);
                startActivity(intent);
                editor1 = getSharedPreferences("diet", MODE_PRIVATE).edit();
                editor1.putString("allergy", "Yes, " + allergyEdit.getText().toString());
                editor1.putString("diagnosis", "No");
            }
        } else if(!allergyNoRadio.isChecked() && !diagnosisNoRadio.isChecked()) {
            // Both boxes are required here, and one empty box is enough to reject the form.
            if(diagnosisEdit.getText().toString().isEmpty() || allergyEdit.getText().toString().isEmpty()) {
                showFillDetailsDialog();
                return;
            } else {
                Intent intent = new Intent(this, Enquiry_message.class);
                intent.putExtra("in", 1);
                startActivity(intent);
                editor1 = getSharedPreferences("diet", MODE_PRIVATE).edit();
                editor1.putString("allergy", "Yes, " + allergyEdit.getText().toString());
                editor1.putString("diagnosis", "Yes, " + diagnosisEdit.getText().toString());
            }
        } else {
            return;
        }
        // Only an accepted case reaches this line, and each of those assigns editor1; every
        // rejected case has already returned.
        editor1.apply();

    }

    private static void onDialogOk(DialogInterface dialog, int which) { }

    private void showFillDetailsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fill your Details");
        builder.setMessage("Please enter your details");
        builder.setPositiveButton("OK", (dialog, which) -> onDialogOk(dialog, which));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    LinearLayout adsLayout;
    boolean stopAdd;
    SharedPreferences paymentPrefs;
    FrameLayout adPlaceholder;
    
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        allergyNoRadio = findViewById(R.id.category1);
        backLayout = findViewById(R.id.BackLayout1);
        submitNextLayout = findViewById(R.id.IssuesNextLayout1);
        allergyYesRadio = findViewById(R.id.category2);
        diagnosisNoRadio = findViewById(R.id.category3);
        paymentPrefs = getSharedPreferences("payment",0);
        // Defaults to true, so ads load unless "stop_add" is stored as false.
        stopAdd = paymentPrefs.getBoolean("stop_add",true);
        diagnosisYesRadio = findViewById(R.id.category4);
        allergyLayout = findViewById(R.id.OrderEditTextLayout);
        diagnosisLayout = findViewById(R.id.OrderEditTextLayout1);
        allergyEdit = findViewById(R.id.OrderExtraTextEdit);
        diagnosisEdit = findViewById(R.id.OrderExtraTextEdit1);
        // Preselecting both "No" buttons sends an untouched form through the first case of
        // submitDetails.
        allergyNoRadio.setChecked(true);
        diagnosisNoRadio.setChecked(true);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(v -> backButtonClick(v));
        allergyNoRadio.setOnClickListener(v -> hideAllergy(v));
        allergyYesRadio.setOnClickListener(v -> showAllergy(v));
        diagnosisNoRadio.setOnClickListener(v -> hideDiagnosis(v));
        diagnosisYesRadio.setOnClickListener(v -> showDiagnosis(v));
        backLayout.setOnClickListener(v -> backLayoutClick(v));
        NestedScrollView nestedScrollView = findViewById(R.id.nested1);
        // Focus moves into each text box through touch listeners on its scroll area, not through
        // clicks on the box itself.
        nestedScrollView.setOnTouchListener((v, event) -> focusAllergyEdit(v, event));
        NestedScrollView nestedScrollView1 = findViewById(R.id.nested2);
        nestedScrollView1.setOnTouchListener((v,event) -> focusDiagnosisEdit(v, event));
        submitNextLayout.setOnClickListener(v -> submitDetails(v));
        adsLayout = findViewById(R.id.linearads3);
        adsLayout.setVisibility(View.GONE);
        adPlaceholder = findViewById(R.id.fl_adplaceholder1);
        // Ads load unless "stop_add" was saved as false; the container stays hidden unless
        // NativeAdHelper shows it.
        if(stopAdd) NativeAdHelper.loadNativeAd(this,adPlaceholder,adsLayout);
    }
}

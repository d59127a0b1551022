/*
 * Shows the contact menu. Its buttons open the consultation, order, business support, about and
 * pro-feature screens, and one button buys "unlock.pro" through Google Play Billing. Billing
 * connects in onCreate, and once product details load, the unlock button's placeholder is replaced
 * by a listener that launches the purchase. A completed or already-owned purchase writes false to
 * the "pro" key of the "unlock" preferences, the same flag Consult reads. On success the screen
 * also finishes, starts ProFeatures and consumes each purchase.
 */
package com.example.main.underweightactivityproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.main.underweightactivityproject.contactus.Choose_Bussiness_support;
import com.weight.gain.tips.diet_nutrition.R;

import java.util.ArrayList;
import java.util.List;

public class Contact extends Activity implements PurchasesUpdatedListener {

    ImageView dietitianButton,dietChartButton,unlockButton,aboutButton,backButton,sendMailButton;
    TextView titleText;
    /**
     * proUnlocked mirrors "pro" (default true, false after purchase). channelSubscribed reads
     * "channel" from the "subscribe" preferences, also defaulting to true.
     */
    boolean proUnlocked,channelSubscribed;
    SharedPreferences unlockPrefs,subscribePrefs;
    LinearLayout proLayout;

    BillingClient billingClient;

    /**
     * Consume callback. It logs the billing debug message and, on OK, writes the pro flag as false
     * again; apply saves asynchronously.
     */
    private void onConsumeResponse(BillingResult billingResult, String s) {
        Log.i("ContentValues", billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SharedPreferences.Editor editor2 = unlockPrefs.edit();
            editor2.putBoolean("pro", false);
            editor2.apply();
        }
    }


    private void goBack(View v){
        onBackPressed();
    }

    private void openAbout(View v){
        Intent intent=new Intent(getApplicationContext(),Aboutus.class);
        startActivity(intent);
    }

    private void openUnlockProFeatures(View v){
        Intent intent=new Intent(this,Unlock_pro_features.class);
        startActivity(intent);
    }

    private void openConsult(View v){
        startActivity(new Intent(this,Consult.class));
    }

    private void openOrder(View v){
        startActivity(new Intent(this,Order.class));
    }

    /**
     * Placeholder for unlockButton until product details arrive.
     */
    private static void ignoreClick(View v){

    }

    private void openBusinessSupport(View v){
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Starts an asynchronous connection. The product query runs only if setup reports OK, and a
     * disconnect is not retried.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            public void querySkuDetails() {
                List<String> productList = new ArrayList<>();


                // Only the pro product is requested, so entry 0 in launchPurchase refers to it.
                productList.add("unlock.pro");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(productList).setType("inapp");

                billingClient.querySkuDetailsAsync(params.build(), (result, skuList) -> setupPurchaseClick(result,skuList));
            }

            private void setupPurchaseClick(BillingResult billingResult, final List<SkuDetails> skuList)
            {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuList != null)
                {
                    // Replaces the placeholder listener only when the query succeeded; otherwise
                    // the unlock button stays inert.
                    unlockButton.setOnClickListener(view -> launchPurchase(skuList,view));
                }
            }

            // The list is raw, so entry 0 is cast to SkuDetails. Any exception from building or
            // launching the flow is printed and the tap has no other effect; the purchase result
            // arrives in onPurchasesUpdated.
            private void launchPurchase(List skuList,View view)
            {
                try {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails((SkuDetails) skuList.get(0))
                            .build();
                    billingClient.launchBillingFlow(Contact.this, flowParams).getResponseCode();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * Handles purchase results. OK and ITEM_ALREADY_OWNED both store the pro flag as false. Only
     * OK also closes this screen, opens ProFeatures and consumes the delivered purchases;
     * cancellation just logs.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            SharedPreferences.Editor editor = unlockPrefs.edit();
            editor.putBoolean("pro", false);
            editor.apply();

            proUnlocked = false;

            // finish does not stop this method, so the lines after it still start ProFeatures and
            // consume the purchases.
            finish();

            Intent intent = new Intent(getApplicationContext(), ProFeatures.class);
            startActivity(intent);

            // A null purchase list skips consuming but keeps the flag already written.
            if (purchases != null) {
                for (Purchase purchase : purchases)
                {
                    acknowledgePurchase(purchase);
                }
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
        {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a","a");
        }
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            // The item is already owned, so store it the same way as a completed purchase.
           SharedPreferences.Editor editor = unlockPrefs.edit();
           editor.putBoolean("pro", false);
           editor.apply();

            // Nothing is consumed in this branch; only the stored and in-memory flags change.
            proUnlocked = false;
        }
    }

    /**
     * Consumes only purchases in the PURCHASED state, and the result goes to onConsumeResponse.
     * Pending purchases are skipped.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, s) -> onConsumeResponse(billingResult,s);


            billingClient.consumeAsync(consumeParams, listener);
        }
    }



    /**
     * Binds views, sets the title and reads both preference flags, then starts billing and
     * attaches listeners. proLayout opens Unlock_pro_features, while unlockButton stays a no-op
     * until billing replaces it.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        sendMailButton=findViewById(R.id.sendmail);
        unlockButton=findViewById(R.id.unlock);
        dietChartButton=findViewById(R.id.dietchart);
        dietitianButton=findViewById(R.id.dietician);

        aboutButton=findViewById(R.id.imgabout);
        backButton=findViewById(R.id.imgback);

        titleText=findViewById(R.id.text_weightmeasure);

        titleText.setText("Contact Us");

        unlockPrefs=getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
        // The assignment inside the expression also keeps the preferences object in
        // subscribePrefs.
        channelSubscribed=(subscribePrefs=getSharedPreferences("subscribe",Context.MODE_PRIVATE)).getBoolean("channel",true);
        startBillingConnection();

        backButton.setOnClickListener(this::goBack);

        aboutButton.setOnClickListener(this::openAbout);

        proLayout=findViewById(R.id.linearpro);
        proLayout.setOnClickListener(this::openUnlockProFeatures);

        dietitianButton.setOnClickListener(this::openConsult);

        dietChartButton.setOnClickListener(this::openOrder);

        unlockButton.setOnClickListener(Contact::ignoreClick);

        sendMailButton.setOnClickListener(this::openBusinessSupport);
    }

    /**
     * Re-reads the pro flag each time the screen becomes visible; no view changes here.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        unlockPrefs=getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);

    }

}

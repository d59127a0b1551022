/*
 * Runs an order screen that sells the in-app product "diet.chart" through Play Billing and lets
 * the buyer mail support about the order. onCreate connects the billing client, reads the saved
 * order number and info from the "orders" preferences, and hides their views when no number is
 * saved. Once product details load, the contact button starts the purchase flow. A successful
 * purchase leads to a query of owned items and consumption of each purchased one, and each
 * successful consume queries again. The two preference keys are reset to empty at several points,
 * and orderNumber is shared state that later fills the support mail body.
 */
package com.example.main.underweightactivityproject;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.underweightactivityproject.contactus.Choose_Bussiness_support;
import com.weight.gain.tips.diet_nutrition.R;

import java.util.ArrayList;
import java.util.List;

public class Order extends Activity implements PurchasesUpdatedListener {
    BillingClient billingClient;
    /**
     * Assigned in onCreate after setupBillingClient; the billing callbacks that use it run on the
     * main thread only after onCreate returns.
     */
    SharedPreferences prefs;
    Button consultButton;
    ImageView contactButton;
    ImageView aboutButton, orderButton , sendMailButton , backButton;
    TextView orderIdText, infoText;
    /**
     * Filled from preferences, reset to empty, or set from the first SKU of an owned purchase;
     * read into the support mail body.
     */
    String orderNumber;
    String orderInfo, appName;

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // In the billing library, 0 is OK, 1 is user cancel and 7 is item already owned; the last
        // two only write a debug log.
        if (billingResult.getResponseCode() == 0) {
            // The owned-items query answers later through onPurchaseQueryResult; the rest of this
            // method does not wait for it.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                    this::onPurchaseQueryResult);
            // Reset the stored order details
            String orderId = "";
            String info = "";
            SharedPreferences.Editor editors = prefs.edit();
            editors.putString("diet.chart", orderId);
            editors.putString("info1", info);
            editors.apply();
            // Rereading right after apply returns the empty strings just written, since apply
            // updates the in-memory preferences at once.
            orderNumber = prefs.getString("diet.chart", "");
            orderInfo = prefs.getString("info1", "");
            // Only visibility changes; the text views keep the text set in onCreate.
            orderIdText.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.VISIBLE);
            if ((purchases != null)) {
                for (Purchase purchase : purchases) {
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1 || billingResult.getResponseCode() == 7) {
            Log.d("a", "a");
        }
    }

    void consumePurchase(Purchase purchase) {
        // State 1 is PURCHASED, so pending purchases are skipped here.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener =
                    this::onConsumeResponse;
            // Consuming lets the same product be bought again; the outcome goes to
            // onConsumeResponse.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    private void onPurchaseQueryResult(BillingResult billingResult, List<Purchase> purchases) {
        if ((billingResult.getResponseCode() != 0)
                || purchases == null) {
        } else {
            for (Purchase purchase : purchases) {
                consumePurchase(purchase);
                // With several owned purchases, orderNumber ends as the first SKU of the last one:
                // purchases A then B leave B's SKU. The value is not written to preferences.
                orderNumber = purchase.getSkus().get(0);
            }
        }
    }

    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // The debug message is logged for every consume result, success or failure.
        Log.i("ContentValues", billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == 0) {
            // Consumed items drop out of the owned list, so this query-then-consume chain stops
            // once no purchased item remains.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                    this::onOwnedPurchasesResult);
            final String orderId = "";
            final String info = "";
            final SharedPreferences.Editor editors = prefs.edit();
            editors.putString("diet.chart", orderId);
            editors.putString("info1", info);
            editors.apply();
            orderNumber = prefs.getString("diet.chart", "");
            orderInfo = prefs.getString("info1", "");
            orderIdText.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback of the query made after a consume; it handles the list the same way as
     * onPurchaseQueryResult.
     */
    private void onOwnedPurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
        if ((billingResult.getResponseCode() != 0)
                || purchases == null) {
        } else {
            for (Purchase purchase : purchases) {
                consumePurchase(purchase);
                orderNumber = purchase.getSkus().get(0);
            }
        }
    }

    private void goBack(final View view) {
        this.onBackPressed();
    }

    private void openAboutUs(final View view) {
        this.startActivity(new Intent(this.getApplicationContext(), Aboutus.class));
    }

    /**
     * SENDTO with a bare mailto: URI limits the handlers to email apps; recipient, subject and
     * body travel as extras.
     */
    private void sendSupportEmail(final View view) {
        final Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@company.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "Diet Chart Token Details from " + this.appName);
        // The body embeds appName and the current orderNumber, which is empty unless preferences
        // or a purchase query supplied one.
        intent.putExtra("android.intent.extra.TEXT", "Dear Example Support Team\n" + "I Paid for Diet Chart from " + this.appName + " with following order Details:\n\"" + "Order number: \n" + this.orderNumber + "\"\n" + "Date of Purchase:\n \n \n" + "My Details are as follows:\n \n" + "Age:\n" + "Height:\n" + "Weight:\n" + "Gender (Male/Female/Other):\n \n" + "I have following Query:\n \n\n ");
        try {
            // Request code 1 ties the return from the email app to onActivityResult; if no app
            // handles the intent, the toast is shown instead.
            this.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private static void doNothing(final View view) {
    }

    private void openBusinessSupport(final View view) {
        this.startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void openConsult(final View view) {
        this.startActivity(new Intent(this, Consult.class));
    }

    /**
     * startConnection returns at once, and setup continues in onBillingSetupFinished.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    // Product details are requested only after a successful connection; otherwise
                    // the contact button keeps its no-op listener.
                    this.querySkuDetails();
                }
            }

            public void querySkuDetails() {
                String skuType = "inapp";
                List<String> skuProductList = new ArrayList<>();
                skuProductList.add("diet.chart");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuProductList).setType(skuType);
                billingClient.querySkuDetailsAsync(params.build(),
                        this::onSkuDetailsResult);
            }

            private void onSkuDetailsResult(BillingResult billingResult, List<SkuDetails> detailsList) {
                if (billingResult.getResponseCode() == 0 && detailsList != null) {
                    // Replacing the listener turns the contact button into a buy button that
                    // captures detailsList.
                    contactButton.setOnClickListener(view -> launchPurchase(detailsList, view));
                }
            }

            private void launchPurchase(List<SkuDetails> list, View view) {
                try {
                    // Uses the first returned detail, so the list must be non-empty; the billing
                    // UI then reports through onPurchasesUpdated.
                    final BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
                    final BillingResult responseCode = billingClient.launchBillingFlow(Order.this, flowParams);
                    responseCode.getResponseCode();
                } catch (IllegalStateException illegalStateException) {
                    illegalStateException.printStackTrace();
                    Toast.makeText(Order.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_order);
        this.sendMailButton = findViewById(R.id.sendmail);
        this.consultButton = findViewById(R.id.consult);
        this.contactButton = findViewById(R.id.contact3);
        this.orderButton = findViewById(R.id.order);
        this.appName = getResources().getString(R.string.app_name);
        this.aboutButton = findViewById(R.id.imgabout);
        this.backButton = findViewById(R.id.imgback);
        this.backButton.setOnClickListener(view -> this.goBack(view));
        this.aboutButton.setOnClickListener(view -> this.openAboutUs(view));
        // Billing starts before prefs and the order views are assigned; its callbacks cannot run
        // until onCreate has returned on the main thread.
        this.setupBillingClient();
        // Mode 0 is MODE_PRIVATE.
        this.prefs = this.getSharedPreferences("orders", 0);
        final String defaultValue = "";
        this.orderNumber = prefs.getString("diet.chart", defaultValue);
        this.orderInfo = prefs.getString("info1", defaultValue);
        this.orderIdText = findViewById(R.id.orderid);
        this.infoText = findViewById(R.id.info);
        this.orderIdText.setText(orderNumber);
        this.infoText.setText(orderInfo);
        // Order details are hidden until an order number is stored
        int visibility = View.VISIBLE;
        TextView result;
        // An empty saved number hides both views, so a fresh install shows neither; any stored
        // value shows both. result is orderIdText in both branches.
        if (orderNumber.equals("")) {
            result = this.orderIdText;
            visibility = View.GONE;
        } else {
            result = this.orderIdText;
        }
        result.setVisibility(visibility);
        this.infoText.setVisibility(visibility);
        this.orderButton.setOnClickListener(view -> this.sendSupportEmail(view));
        // Starts as a no-op; onSkuDetailsResult later swaps in the purchase launcher.
        this.contactButton.setOnClickListener(view -> doNothing(view));
        this.sendMailButton.setOnClickListener(view -> this.openBusinessSupport(view));
        this.consultButton.setOnClickListener(view -> this.openConsult(view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Runs on return from the email app whatever the resultCode, clearing both stored values
        // and the fields while the text views keep their text.
        if (requestCode == 1) {
            final String revivedToken = "";
            final SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("diet.chart", revivedToken);
            editor.putString("info1", revivedToken);
            editor.apply();
            this.orderNumber = this.prefs.getString("diet.chart", "");
            this.orderInfo = this.prefs.getString("info1", "");
        }
    }
}

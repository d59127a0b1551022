/*
 * Shows the pro-upgrade screen and sells one in-app product, "unlock.pro", through Google Play
 * Billing. The unlock is the boolean "pro" in the "unlock" preferences, mirrored in proLocked; it
 * counts as locked (true) until a purchase result writes false. onCreate starts the billing
 * connection. Once the connection is ready, querySkuDetails replaces the unlock button's listener
 * with one that launches the purchase flow while locked. A successful purchase relaunches the
 * screen and then consumes the purchase, while the unlock itself stays in preferences.
 */
package com.example.main.underweightactivityproject;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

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

public class Unlock_pro_features extends Activity implements PurchasesUpdatedListener {

    ImageView aboutImage;
    ImageView backImage;
    ImageView unlockImage;
    ImageView dietChartImage;

    LinearLayout emailLayout;
    BillingClient billingClient;
    SharedPreferences subscribePrefs;
    SharedPreferences unlockPrefs;
    boolean channelSubscribed;
    boolean proLocked;

    @Override
    public void onBackPressed() {
        // Goes to MainActivity instead of the default back behaviour; FLAG_ACTIVITY_CLEAR_TOP
        // removes activities stacked above an existing MainActivity in the task, and the EXIT
        // extra is passed along for MainActivity to read.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT",true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_pro_features);

        initBillingClient();

        aboutImage = findViewById(R.id.imgabout);
        backImage=findViewById(R.id.imgback);

        subscribePrefs = getSharedPreferences("subscribe", 0);
        channelSubscribed = subscribePrefs.getBoolean("channel", true);

        unlockPrefs=getSharedPreferences("unlock",0);
        // A missing key counts as locked, so a fresh install starts with proLocked true until a
        // purchase writes false.
        proLocked=unlockPrefs.getBoolean("pro",true);

        unlockImage=findViewById(R.id.unlock);
        dietChartImage=findViewById(R.id.dietchart);

        emailLayout=findViewById(R.id.linearemail);

        //Click Listener for back button
        backImage.setOnClickListener(this::onBackClick);

        //click listener for about us
        aboutImage.setOnClickListener(this::onAboutClick);

        //click listener for email
        emailLayout.setOnClickListener(this::onEmailClick);

        //Click listener for unlock button
        unlockImage.setOnClickListener(this::onUnlockClick);

        dietChartImage.setOnClickListener(this::onDietChartClick);

    }

    private void onBackClick(View view) {
        onBackPressed();

    }

    private void onAboutClick(View view) {
        Intent i2 = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(i2);

    }

    private void onEmailClick(View view) {
        Intent intent = new Intent(Unlock_pro_features.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * First listener for the unlock button: it only navigates when already unlocked, so while
     * locked a tap does nothing until querySkuDetails installs a listener that can start a
     * purchase.
     */
    private void onUnlockClick(View view) {

            if (!proLocked) {
                Intent i = new Intent(this, ProFeatures.class);
                startActivity(i);
            }
    }

    private void onDietChartClick(View view) {
        Intent i = new Intent(this, Order.class);
        startActivity(i);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the button shows the go-to-pro image once proLocked is false,
        // including in the instance relaunched after a purchase.
        if (!proLocked) {
            unlockImage.setImageResource(R.drawable.go_to_pro_feature);
        }
    }



    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // 0 is BillingResponseCode.OK, 1 USER_CANCELED and 7 ITEM_ALREADY_OWNED; only OK goes on
        // to relaunch and consume, while already-owned just records the unlock.
        if (billingResult.getResponseCode() == 0) {
            //item purchased successfully


            if (proLocked) {
                // apply() writes to disk asynchronously but updates the in-memory preferences at
                // once, so the instance started below already reads pro as false.
                SharedPreferences.Editor editor1 = unlockPrefs.edit();
                editor1.putBoolean("pro", false);
                editor1.apply();
                proLocked=false;
            }
            // finish() followed by startActivity(getIntent()) relaunches this screen so it is
            // rebuilt from the updated preferences; the consume loop below still runs on this
            // finishing instance.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // purchase canceled by the user
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // item already owned, so unlock the pro features

            if (proLocked) {
                SharedPreferences.Editor editor1 = unlockPrefs.edit();
                editor1.putBoolean("pro", false);
                editor1.apply();
                proLocked = false;
            }


        }
    }

    /**
     * Consumes a completed purchase by its token and skips pending ones. The listener writes
     * pro=false only while proLocked is still true, and the OK branch of onPurchasesUpdated clears
     * proLocked before calling here.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, outToken) -> {
                if (billingResult.getResponseCode() == 0) {
                    if (proLocked) {
                        SharedPreferences.Editor editor1 = unlockPrefs.edit();
                        editor1.putBoolean("pro", false);
                        editor1.apply();
                    }


                }

            };

            billingClient.consumeAsync(consumeParams, listener);
        }

    }

    /**
     * Builds the client with this activity as the PurchasesUpdatedListener and pending purchases
     * enabled, then connects; only a successful setup leads to querySkuDetails, and a disconnect
     * is not retried here.
     */
    private void initBillingClient() {
        //Initializing a new Billing Client
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
                // to be notified of all purchases upadated, both user initiated and automatic.
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    // The billing client is ready.You can query purchases here.
                    querySkuDetails();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }


    /**
     * On success with a non-null list, gives the unlock button a listener that starts the billing
     * flow for the first returned entry while locked, or opens ProFeatures once unlocked.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList)
                .setType("inapp");

        billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, skuDetailsList) -> {
            // Process the result.

            if (billingResult.getResponseCode() == 0&&skuDetailsList!=null) {

                unlockImage.setOnClickListener(v -> {
                    if (proLocked) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                        .build();
                                billingClient.launchBillingFlow(this, flowParams).getResponseCode();
                            } catch (java.lang.IllegalStateException exception) {
                                exception.printStackTrace();
                                Toast.makeText(Unlock_pro_features.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent i = new Intent(this, ProFeatures.class);
                            startActivity(i);
                        }
                });
            }
        });
    }

}

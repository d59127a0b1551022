/*
 * Shows a screen that offers two paid in-app items and links to neighbouring screens, and loads
 * banner, native and interstitial ads only while the "stop_add" flag in the "payment" preferences
 * is true. Each purchase button records a purchaseMode and opens a fresh BillingClient. Once setup
 * returns OK, queryProducts fetches details for two item ids and rebinds the buttons so that the
 * next tap launches the purchase flow. onPurchasesUpdated and onPurchaseConsumed read purchaseMode
 * to decide which preference flags and texts to write, then the screen restarts itself and
 * consumes each purchase. Back navigation goes through a rate dialog when the stored exit state is
 * 3, and otherwise through the interstitial ad if one has loaded.
 */
package com.example.main.underweightactivityproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.weight.gain.tips.diet_nutrition.R;

import java.util.ArrayList;
import java.util.List;

import ads.NativeAdHelper;

/**
 * Registered as the purchase listener of every BillingClient built in startBillingConnection, so
 * results from launchBillingFlow arrive in onPurchasesUpdated.
 */
public class Fast_weight_gain extends Activity implements PurchasesUpdatedListener {
    private AdView adViewTop;
    private AdView adViewBottom;
    Button btnDietitian,btnDietChart,btnExtra,btnProFeatures;
    SharedPreferences myPrefs;
    /**
     * exitState mirrors int "key" and rateState mirrors int "key1" in "My Pref". An exit state of
     * 3 routes back presses through the rate dialog. rateState becomes 3 after a successful in-app
     * review flow and 0 otherwise.
     */
    int rateState,exitState;
    LinearLayout adLayout1,adLayout2;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.weight.gain.tips.diet_nutrition";
    TextView backLink,nextLink;
    String appName;
    SharedPreferences dietPrefs;
    int adDelay;
    /**
     * True means ads are requested. It defaults to true and is only ever written as false, by the
     * mode 2 branches of the purchase handlers.
     */
    Boolean adsStopped;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    /**
     * Selects which preference update a successful purchase performs: 3 writes the dietitian
     * texts, 4 clears the diet chart keys, and 1 and 2 clear the "pro" and "stop_add" flags. With
     * 0, none of the branches run.
     */
    int purchaseMode = 0;
    InterstitialAd interstitialAd;
    ImageView promoImage;
    SharedPreferences chartPrefs;
    SharedPreferences unlockPrefs;
    boolean proUnlocked;
    /**
     * Replaced by a new client on each startBillingConnection call. queryProducts, the purchase
     * methods and acknowledgePurchase all use whichever client was built last.
     */
    BillingClient billingClient;
    String infoText;
    String dietitianText;
    FrameLayout adPlaceholder;
    LinearLayout adLayout3;
    /**
     * Reads the stored state, starts a billing connection immediately so the product buttons can
     * be rebound once details arrive, wires navigation, and loads ads only when adsStopped is
     * true.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_weight_gain);
        promoImage = findViewById(R.id.promo);

        // dietPrefs and chartPrefs open the same "orders" file. The second pair of reads replaces
        // the first, so dietitianText and infoText start from "diet.chart" and "info1".
        dietPrefs = getSharedPreferences("orders", MODE_PRIVATE);
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");
        chartPrefs = getSharedPreferences("orders", MODE_PRIVATE);
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");
        appName = getResources().getString(R.string.app_name);
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = myPrefs.getInt("key", 0);
        rateState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Both flags default to true until a purchase handler writes false, so a fresh install
        // shows ads.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // This first connection runs with purchaseMode 0. If setup succeeds, queryProducts still
        // rebinds the buttons to launch billing directly.
        startBillingConnection();
        promoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(Fast_weight_gain.this, Aboutus.class);
                startActivity(intent1);
            }
        });

        backLink =  findViewById(R.id.back_Activity);
        backLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Fast_weight_gain.this, Activity1.class);
                startActivity(intent);
                finish();
            }
        });
        nextLink =  findViewById(R.id.Next_Activity);
        nextLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Fast_weight_gain.this, Activity4.class);
                startActivity(intent);
                finish();
            }
        });



        // Until queryProducts rebinds them, these button listeners only record a mode and open
        // another billing connection. The purchase flow itself starts on a later tap.
        btnDietitian= findViewById(R.id.btn);
        btnDietChart= findViewById(R.id.btn1);
        btnExtra= findViewById(R.id.btn3);
        btnProFeatures= findViewById(R.id.btn4);
        btnDietitian= findViewById(R.id.btn);
        btnDietChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseMode = 4;
                startBillingConnection();

            }
        });
        btnDietitian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseMode = 3;
                startBillingConnection();

            }
        });
        btnExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startBillingConnection();
                purchaseMode = 3;
            }
        });
        btnProFeatures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Fast_weight_gain.this, ProFeatures.class);
                startActivity(intent);
            }
        });



        ImageView imgback =  findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The containers start hidden. The two banner containers are made visible by their
        // onAdLoaded callbacks, so a failed load leaves no empty space; adLayout3 is handed to
        // NativeAdHelper.
        adLayout1 = findViewById(R.id.linearads1);
        adLayout1.setVisibility(View.GONE);
        adLayout2 = findViewById(R.id.linearads2);
        adLayout2.setVisibility(View.GONE);
        adLayout3 = findViewById(R.id.linearads3);
        adLayout3.setVisibility(View.GONE);
        if (adsStopped){
            // The interstitial is requested only here. With adsStopped false, interstitialAd stays
            // null, so onBackPressed finishes directly unless the rate dialog applies.
            loadInterstitialAd();
            adViewTop = findViewById(R.id.adView1);
            adViewTop.setVisibility(View.GONE);
            AdRequest adRequestTop = new AdRequest.Builder().build();
            adViewTop.loadAd(adRequestTop);
            adViewTop.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adViewTop.setVisibility(View.VISIBLE);
                    adLayout1.setVisibility(View.VISIBLE);
                }
            });
            adViewBottom = findViewById(R.id.adView2);
            adViewBottom.setVisibility(View.GONE);
            AdRequest adRequestBottom = new AdRequest.Builder().build();
            adViewBottom.loadAd(adRequestBottom);
            adViewBottom.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adViewBottom.setVisibility(View.VISIBLE);
                    adLayout2.setVisibility(View.VISIBLE);
                }
            });
            adPlaceholder = findViewById(R.id.fl_adplaceholder);
            NativeAdHelper.loadNativeAd(this, adPlaceholder, adLayout3);
        }


    }
    /**
     * Builds a new BillingClient with pending purchases enabled and this activity as listener,
     * then connects. Only a setup response of 0 (OK) leads to queryProducts. A disconnect is
     * ignored, so no reconnect is attempted.
     */
    private void startBillingConnection() {
        billingClient = BillingClient
                .newBuilder(Fast_weight_gain.this)
                .enablePendingPurchases()
                .setListener(Fast_weight_gain.this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }
        });
    }



    @Override
    public void onBackPressed() {
        // The rate dialog's buttons rewrite "key" to 4 or 0, so the dialog appears only while the
        // stored value is still 3.
        if (exitState==3) {
            showRateDialog();
        } else {
            // The ad's callbacks finish the activity after the ad is dismissed or fails to show,
            // so showing the ad takes the place of the direct finish.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else{
                finish();
            }
        }
    }

    /**
     * Requests an interstitial using the unit id from the string resources and stores it in
     * interstitialAd on success. A failed load leaves the field null.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Fast_weight_gain.this.interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        // Clearing the reference keeps the single-use ad from being shown again.
                        Fast_weight_gain.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Fast_weight_gain.this.interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    /**
     * Asks for details of the two in-app item ids. On an OK result with a non-null list, it
     * replaces the listeners: btnDietChart launches position 0 of skuDetailsList, while
     * btnDietitian and btnExtra launch position 1, in the order the list is returned.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        SkuDetailsParams.Builder params =
                SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                btnDietitian.setOnClickListener(v ->
                        purchaseSecondSku(skuDetailsList, v));
                btnExtra.setOnClickListener(v ->
                        purchaseSecondSkuAgain(skuDetailsList, v));
                btnDietChart.setOnClickListener(v ->
                        purchaseFirstSku(skuDetailsList, v));

            }
        });
    }

    /**
     * Launches the purchase flow for the item at position 0. The outcome arrives later through
     * onPurchasesUpdated. If the list is empty, get(0) throws IndexOutOfBoundsException, which is
     * caught and printed.
     */
    private void purchaseFirstSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.get(0))
                            .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The same flow for the item at position 1, reached from btnDietitian. A list with fewer than
     * two entries throws inside the try and is only printed.
     */
    private void purchaseSecondSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.get(1))
                            .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Identical to purchaseSecondSku but bound to btnExtra.
     */
    private void purchaseSecondSkuAgain(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.get(1))
                            .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable dialog from the rateus layout. While rateState is 0, the star row and
     * the "awesome" button run the in-app review. Otherwise they store exit state 4, finish, and
     * open the store page. The reason button stores 4 and the later button stores 0, and both
     * finish. An exception while building the dialog is only printed, and the activity stays open.
     */
    public void showRateDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Fast_weight_gain.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            Button bawesome = dialog.findViewById(R.id.bawesome);
            Button breason = dialog.findViewById(R.id.breason);
            Button blater = dialog.findViewById(R.id.blater);
            final LinearLayout clicklinear= dialog.findViewById(R.id.StarLinear);

            clicklinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rateState==0){
                        requestReviewFlow();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        Fast_weight_gain.this.finish();
                        // Storing 4 under "key" stops onBackPressed from showing this dialog on
                        // later visits, because only 3 triggers it.
                        exitState=4;
                        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("key",exitState);
                        editor.apply();
                        Uri uri = Uri.parse(storeUrl);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }
            });
            bawesome.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (rateState==0){
                        requestReviewFlow();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        Fast_weight_gain.this.finish();
                        exitState=4;
                        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("key",exitState);
                        editor.apply();
                        Uri uri = Uri.parse(storeUrl);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }
            });
            breason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Fast_weight_gain.this.finish();
                    exitState=4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key",exitState);
                    editor.apply();
                }
            });
            blater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fast_weight_gain.this.finish();
                    // Storing 0 also keeps the dialog from returning, because only 3 triggers it.
                    exitState=0;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key",exitState);
                    editor.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Requests a ReviewInfo and, if that succeeds, launches the in-app review. When the launch
     * completes, rateState becomes 3 on success or 0 otherwise, is saved as "key1", and the
     * activity finishes. If the request itself fails, rateState is set to 0 only in memory and the
     * activity stays open.
     */
    public void requestReviewFlow() {

        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(Fast_weight_gain.this, reviewInfo);
                flow.addOnCompleteListener(flowTask -> {
                    if (flowTask.isSuccessful()) {
                        rateState=3;
                    } else {
                        rateState=0;
                    }
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key1",rateState);
                    editor.apply();
                    finish();
                });

            } else {
                rateState=0;
            }
        });
    }
    /**
     * Rereads the two purchase flags each time the activity becomes visible. The ad views set up
     * in onCreate are not rebuilt here.
     */
    @Override
    protected void onStart() {
        super.onStart();

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
    }

    /**
     * Handles the result of launchBillingFlow. Response 0 (OK) writes the preferences chosen by
     * purchaseMode, restarts this screen and consumes each purchase. Response 1 (user cancelled)
     * only logs. Response 7 (item already owned) writes the same preferences without restarting or
     * consuming.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0) {
            if (purchaseMode == 2) {
                if (adsStopped){
                    // The flag is written only while it is still true, so repeated purchases do
                    // not write it again.
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                }
            } else if (purchaseMode == 1) {
                if (proUnlocked){
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                }
            } else if (purchaseMode==3){
                // Mode 3 writes the current dietitianText, which onCreate last loaded from
                // "diet.chart", under "dietitian". It stores the instruction text under "info" and
                // then reloads both fields from the file.
                SharedPreferences.Editor editor1 = dietPrefs.edit();
                editor1.putString("dietitian",dietitianText);
                String s1 = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                editor1.putString("info",s1);
                editor1.apply();
                dietitianText =dietPrefs.getString("dietitian"," ");
                infoText =dietPrefs.getString("info"," ");
            } else if (purchaseMode==4){
                // Mode 4 stores empty strings under "diet.chart" and "info1" and reloads them, so
                // both fields become empty.
                SharedPreferences.Editor editor2 = chartPrefs.edit();
                String s2 = "";
                editor2.putString("diet.chart",s2);
                editor2.putString("info1",s2);
                editor2.apply();
                dietitianText =chartPrefs.getString("diet.chart",s2);
                infoText =chartPrefs.getString("info1",s2);
            }

            // finish followed by startActivity(getIntent()) starts a new instance of this screen,
            // whose onCreate reads the updated preferences.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    // Each purchase goes to acknowledgePurchase, which consumes it so the same
                    // in-app item can be bought again.
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7){
            if (purchaseMode == 2) {
                if (adsStopped){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                }
            } else if (purchaseMode == 1) {
                if (proUnlocked){
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                }
            } else if (purchaseMode==3){
                SharedPreferences.Editor editor1 = dietPrefs.edit();
                editor1.putString("dietitian",dietitianText);
                String s1 = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                editor1.putString("info",s1);
                editor1.apply();
                dietitianText =dietPrefs.getString("dietitian"," ");
                infoText =dietPrefs.getString("info"," ");
            } else if (purchaseMode==4){
                SharedPreferences.Editor editor2 = chartPrefs.edit();
                String s2 = "";
                editor2.putString("diet.chart",s2);
                editor2.putString("info1",s2);
                editor2.apply();
                dietitianText =chartPrefs.getString("diet.chart",s2);
                infoText =chartPrefs.getString("info1",s2);
            }
        }
    }

    /**
     * Consumes the purchase only when its state is 1 (PURCHASED), so pending purchases are
     * skipped. The consume result is handed to onPurchaseConsumed.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                onPurchaseConsumed(billingResult, purchaseToken);};
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Repeats the purchaseMode-based writes of onPurchasesUpdated when a consume returns 0 (OK).
     * It runs on the finished instance that started the consume, using that instance's
     * purchaseMode and fields.
     */
    private void onPurchaseConsumed(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            if (purchaseMode == 2) {
                if (adsStopped){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                }
            } else if (purchaseMode == 1) {
                if (proUnlocked){
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                }
            } else if (purchaseMode==3){
                SharedPreferences.Editor editor1 = dietPrefs.edit();
                editor1.putString("dietitian",dietitianText);
                String s1 = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                editor1.putString("info",s1);
                editor1.apply();
                dietitianText =dietPrefs.getString("dietitian"," ");
                infoText =dietPrefs.getString("info"," ");
            } else if (purchaseMode==4){
                SharedPreferences.Editor editor2 = chartPrefs.edit();
                String s2 = "";
                editor2.putString("diet.chart",s2);
                editor2.putString("info1",s2);
                editor2.apply();
                dietitianText =chartPrefs.getString("diet.chart",s2);
                infoText =chartPrefs.getString("info1",s2);
            }
        }
    }
}

/*
 * Shows a screen of eight diet-tip images with banner, native and interstitial ads, Google Play
 * in-app purchases and a rate-us dialog. onCreate reads saved flags from several SharedPreferences
 * files, wires the buttons and opens a billing connection. When the SKU query on that connection
 * returns, it replaces the buttons' click handlers with ones that launch purchase flows. Purchase
 * results come back to onPurchasesUpdated, which writes to the preference files according to
 * pendingAction, restarts the screen and consumes each bought item; handleConsumeResult repeats
 * those writes once consumption succeeds. Back navigation either opens the rate dialog, whose
 * choices persist exitState and reviewState in "My Pref", or shows the interstitial before
 * finishing.
 */
package com.example.main.underweightactivityproject;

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
 * Registered as the billing client's PurchasesUpdatedListener in queryPurchases, so results from
 * every purchase flow launched here arrive in onPurchasesUpdated.
 */
public class Diet_tips_to_gain_weight extends Activity implements PurchasesUpdatedListener {
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView image5;
    ImageView image6;
    ImageView image7;
    ImageView image8;
    /**
     * Rebuilt on every queryPurchases call; the purchase buttons and handlePurchase use whichever
     * client was built last.
     */
    BillingClient billingClient;
    SharedPreferences pref1Prefs;
    SharedPreferences orderPrefs;
    SharedPreferences dietPrefs;
    SharedPreferences myPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    Button dietChartButton;
    Button consultButton;
    TextView nextButton;
    TextView backButton;
    LinearLayout adsLayout2;
    LinearLayout adsLayout1;
    LinearLayout adsLayout3;
    Button firstSkuButton;
    Button proButton;
    FrameLayout adPlaceholder;
    /**
     * Mirrors "stop_add" in the "payment" file, which defaults to true; ads load only while it is
     * true, so a stored false turns ads off from the next onCreate on.
     */
    Boolean stopAds;
    /**
     * Mirrors "pro" in the "unlock" file, which defaults to true.
     */
    boolean proUnlocked;
    private AdView topAdView;
    private AdView bottomAdView;
    int adDelay;
    InterstitialAd interstitialAd;
    /**
     * Persisted under "key" in "My Pref"; onBackPressed opens the rate dialog only when it is 3,
     * and the rate choices here store 0 (later) or 4 (the others).
     */
    int exitState;
    /**
     * Persisted under "key1" in "My Pref"; 0 makes the rate buttons try the in-app review, and 3
     * (a completed review flow) makes them open the store page instead.
     */
    int reviewState;
    /**
     * Chooses which preference writes run after a purchase; the select buttons set it to 3
     * (dietitian) or 4 (diet chart), and 0 matches no branch, so nothing is written.
     */
    int pendingAction=0;
    String infoText;
    String dietitianText;
    /**
     * Read from "key1" in "MyPref1" in onCreate.
     */
    int promoState=0;
    ImageView promoImage;
    String storeUrl="https://play.google.com/store/apps/details?id=com.weight.gain.tips.diet_nutrition";
    String appName;
    /**
     * Launches the purchase flow for the first entry of the queried list; with an empty list
     * get(0) throws, the catch prints it and the tap does nothing. The response code is discarded
     * because the outcome arrives in onPurchasesUpdated.
     */
    private void buyNativeSku(List skuDetailsList, View v) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            int responseCode = billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the SKU query callback and replaces the click handlers set in onCreate. If the
     * result is not OK or the list is null, the buttons keep their select handlers, which only set
     * pendingAction and query again.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            dietChartButton.setOnClickListener(v -> buyDietChartSku(skuDetailsList,v));
            consultButton.setOnClickListener(v -> buyConsultSku(skuDetailsList,v));
            firstSkuButton.setOnClickListener(v -> buyNativeSku(skuDetailsList,v));
        }
    }

    private void openAboutUs(View view) {
        startActivity(new Intent(this, Aboutus.class));
    }

    /**
     * Finishing here keeps the back and next screens from stacking on top of this one.
     */
    private void openBackActivity(View view) {
        startActivity(new Intent(this, Severly_UnderWeight.class));
        finish();
    }

    private void openNextActivity(View view) {
        startActivity(new Intent(this, Activity5.class));
        finish();
    }

    /**
     * Routes the header back image through onBackPressed, so it gets the same rate-dialog or
     * interstitial handling as the system back key.
     */
    private void goBack(View view) {
        Diet_tips_to_gain_weight.this.onBackPressed();
    }

    /**
     * pendingAction is set before the query so that a purchase started after the query completes
     * is handled as a diet chart (4).
     */
    private void selectDietChart(View view) {
        pendingAction=4;
        queryPurchases();
    }

    private void selectDietitian(View view) {
        pendingAction=3;
        queryPurchases();
    }

    /**
     * Setting pendingAction after the call still works because queryPurchases only starts an
     * asynchronous connection; no billing callback can run before this method returns.
     */
    private void selectDietitianLater(View view) {
        queryPurchases();
        pendingAction = 3;
    }

    private void openProFeatures(View view) {
        startActivity(new Intent(this, ProFeatures.class));
    }

    /**
     * Stores 4, which is not 3, so the next back press skips the rate dialog; the activity
     * finishes without opening the store.
     */
    private void onRateReasonClicked(AlertDialog rateDialog, View v) {
        rateDialog.dismiss();
        finish();
        exitState=4;
        myPrefs = getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Stores 0 and finishes; 0 is not 3 either, so the next back press also skips the dialog.
     */
    private void onRateLaterClicked(AlertDialog rateDialog, View v) {
        SharedPreferences.Editor editor=null;
        finish();
        exitState=0;
        myPrefs=getSharedPreferences("My Pref",MODE_PRIVATE);
        editor=myPrefs.edit();
        editor.putInt("key",exitState);
        editor.apply();
        rateDialog.dismiss();
    }

    /**
     * With reviewState 0 the in-app review is requested and only the dialog closes, leaving the
     * activity open until onReviewFlowResult finishes it. Any other value, such as 3 after an
     * earlier review, stores exitState 4, finishes and opens the store page in a browser or store
     * app.
     */
    private void onRateStarsClicked(
            AlertDialog rateDialog,
            View v
    ) {
        SharedPreferences.Editor editor=null;
        if(reviewState==0) {
            requestReview();
            rateDialog.dismiss();
        }
        else {
            rateDialog.dismiss();
            finish();
            exitState=4;
            myPrefs=getSharedPreferences("My Pref",MODE_PRIVATE);
            editor = myPrefs.edit();
            editor.putInt("key",exitState);
            editor.apply();
            Uri websiteUri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW,websiteUri));
        }
    }

    /**
     * Same logic as the star row, for the "awesome" button.
     */
    private void onRateAwesomeClicked(AlertDialog rateDialog, View v) {
        SharedPreferences.Editor editor=null;
        if(reviewState==0) {
            requestReview();
            rateDialog.dismiss();
        }
        else {
            rateDialog.dismiss();
            finish();
            exitState=4;
            myPrefs=getSharedPreferences("My Pref",MODE_PRIVATE);
            editor = myPrefs.edit();
            editor.putInt("key",exitState);
            editor.apply();
            Uri websiteUri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW,websiteUri));
        }
    }

    /**
     * Saves the outcome of the review flow, 3 on success and 0 otherwise, so that, for example, a
     * success makes the next tap on the stars open the store page. The activity finishes either
     * way.
     */
    private void onReviewFlowResult(
            Task task
    ) {
        SharedPreferences.Editor editor=null;
        if (!task.isSuccessful()) {
            reviewState=0;
        }
        else {
            reviewState=3;
        }
        myPrefs = getSharedPreferences("My Pref",MODE_PRIVATE);
        editor = myPrefs.edit();
        editor.putInt("key1",reviewState);
        editor.apply();
        finish();
    }

    /**
     * Runs when the review request completes. On failure reviewState is reset only in memory,
     * nothing is saved, and since the dialog is already dismissed the activity simply stays open.
     */
    private void requestReviewFlow(
            ReviewManager manager,
            Task t
    ) {
        if (t.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = null;
            reviewInfo = (ReviewInfo) t.getResult();
            Task flow = manager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(task1 -> onReviewFlowResult(task1));
        } else {
            // There was some problem, continue regardless of the result.
            reviewState=0;
        }
    }
    /**
     * The ad unit comes from a string resource. No load-failure callback is overridden, so after a
     * failed load interstitialAd stays null and showInterstitialOrFinish finishes directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interAd) {
                interstitialAd = interAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Finishing on dismissal completes the back action that showed the ad;
                        // clearing the field keeps the used ad from being shown again.
                        finish();
                        // Called when fullscreen content is dismissed.
                        interstitialAd=null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        finish();
                        interstitialAd=null;
                        Log.d("TAG", "The ad failed to show.");
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

        });
    }
    /**
     * Each call builds a new client with pending purchases enabled and this activity as its
     * listener, then connects asynchronously; the SKU query runs only from the setup callback.
     */
    private void queryPurchases() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup continues to the SKU query; a disconnect is ignored, and
                // nothing retries.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready.
                    loadSkuDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * If an ad is loaded, the finish happens in its dismiss or show-failure callback; otherwise
     * the activity finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Diet_tips_to_gain_weight.this);
        }
        else {
            Diet_tips_to_gain_weight.this.finish();
        }
    }

    /**
     * Runs after consumeAsync returns. On OK it repeats the pendingAction writes from
     * onPurchasesUpdated, for example with 3 it stores the current dietitianText and the
     * order-number message under "dietitian" and "info", then reads them back into the fields.
     */
    private void handleConsumeResult(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {

            if (pendingAction == 2) {
                // The early return skips the write when the stored flag is already false.
                if (!stopAds) {
                    return;
                }
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (pendingAction == 1) {
                if (!proUnlocked) {
                    return;
                }
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor=orderPrefs.edit();
                editor.putString("dietitian",dietitianText);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply() updates the in-memory preferences at once, so these reads return the
                // values just written even before the disk write finishes.
                dietitianText=orderPrefs.getString("dietitian"," ");
                infoText=orderPrefs.getString("info"," ");
            } else if (pendingAction==4) {
                // dietPrefs opens the same "orders" file as orderPrefs, so these empty strings go
                // into that file, and the fields both end up empty.
                SharedPreferences.Editor editor=dietPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietitianText=dietPrefs.getString("diet.chart","");
                infoText=dietPrefs.getString("info1","");
            }
        }
    }
    /**
     * Uses the second entry of the queried list; with fewer than two entries get(1) throws, and
     * the catch only prints it.
     */
    private void buyDietChartSku(List skuDetailsList, View v) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            int responseCode = billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the same second entry as buyDietChartSku, so both buttons launch the flow for that one
     * SKU.
     */
    private void buyConsultSku(List skuDetailsList, View v) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            int responseCode = billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Queries two in-app product IDs on the current billingClient; the callback gets the details
     * list, and its order decides which product each buy button launches.
     */
    public void loadSkuDetails() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        SkuDetailsParams getProductDetailsQuery = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        Diet_tips_to_gain_weight.this.billingClient.querySkuDetailsAsync(getProductDetailsQuery, (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }
    /**
     * The dialog is not cancelable, so it closes only through one of its four handlers. Any
     * exception, such as a view missing from the layout, is printed and leaves the dialog without
     * handlers.
     */
    public void showRateDialog() {
        try {
            AlertDialog.Builder RateBuilder = new AlertDialog.Builder(this);
            AlertDialog rateDialog = RateBuilder.create();
            rateDialog.show();
            rateDialog.setContentView(R.layout.rateus);
            rateDialog.setCancelable(false);

            Button rateAwesome = rateDialog.findViewById(R.id.bawesome);
            Button rateReason = rateDialog.findViewById(R.id.breason);
            Button rateLater = rateDialog.findViewById(R.id.blater);
            LinearLayout stars=rateDialog.findViewById(R.id.StarLinear);
            stars.setOnClickListener(view -> onRateStarsClicked(rateDialog, view));
            rateAwesome.setOnClickListener(view -> onRateAwesomeClicked(rateDialog, view));
            rateReason.setOnClickListener(view -> onRateReasonClicked(rateDialog, view));
            rateLater.setOnClickListener(view -> onRateLaterClicked(rateDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the two-step in-app review: request a ReviewInfo, then launch the flow with it in
     * requestReviewFlow.
     */
    public void requestReview()
    {
        ReviewManager manager= ReviewManagerFactory.create(this);
        Task request=manager.requestReviewFlow();
        request.addOnCompleteListener(task -> requestReviewFlow(manager,task));
    }
    /**
     * Handles all three outcomes of a purchase flow. OK writes preferences by pendingAction,
     * restarts the screen and consumes the purchases; USER_CANCELED only logs; ITEM_ALREADY_OWNED
     * writes the same preferences but neither restarts nor consumes. Any other code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {

            if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor=orderPrefs.edit();
                editor.putString("dietitian",dietitianText);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText=orderPrefs.getString("dietitian"," ");
                infoText=orderPrefs.getString("info"," ");
            }
            else if (pendingAction==4) {
                SharedPreferences.Editor editor=dietPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietitianText=dietPrefs.getString("diet.chart","");
                infoText=dietPrefs.getString("info1","");
            }
            // Relaunching with the same intent makes a new instance run onCreate and read the
            // updated flags. Consumption below still runs on this finishing instance's
            // billingClient.
            Diet_tips_to_gain_weight.this.finish();
            startActivity(getIntent());
            // Each purchase is consumed so the same product can be bought again.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a","a");
        }
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor=orderPrefs.edit();
                editor.putString("dietitian",dietitianText);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText=orderPrefs.getString("dietitian"," ");
                infoText=orderPrefs.getString("info"," ");
            }
            else if (pendingAction==4) {
                SharedPreferences.Editor editor=dietPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietitianText=dietPrefs.getString("diet.chart","");
                infoText=dietPrefs.getString("info1","");
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Only a stored 3 shows the rate dialog; every rate choice stores 0 or 4, so the dialog
        // appears at most once per stored 3.
        if(exitState == 3)
        {
            Diet_tips_to_gain_weight.this.showRateDialog();
        }
        else
        {
            Diet_tips_to_gain_weight.this.showInterstitialOrFinish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_tips_to_gain_weight);
        promoImage=findViewById(R.id.promo);
        pref1Prefs=getSharedPreferences("MyPref1",MODE_PRIVATE);
        promoState=pref1Prefs.getInt("key1",0);
        orderPrefs = getSharedPreferences("orders",MODE_PRIVATE);
        dietitianText = orderPrefs.getString("dietitian", "");
        infoText =  orderPrefs.getString("info", "");
        // Same "orders" file as above, so dietitianText and infoText end up holding "diet.chart"
        // and "info1", replacing the values just read.
        dietPrefs = getSharedPreferences("orders",MODE_PRIVATE);
        dietitianText = dietPrefs.getString("diet.chart", "");
        infoText =  dietPrefs.getString("info1", "");
        appName=getResources().getString(R.string.app_name);
        myPrefs=getSharedPreferences("My Pref",MODE_PRIVATE);
        exitState=myPrefs.getInt("key",0);
        reviewState=myPrefs.getInt("key1",0);
        delayPrefs=getSharedPreferences("delay",MODE_PRIVATE);
        // Defaults to 1 when "ads" was never saved.
        adDelay=delayPrefs.getInt("ads",1);
        paymentPrefs=getSharedPreferences("payment",MODE_PRIVATE);
        stopAds=paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
        promoImage.setOnClickListener(view -> openAboutUs(view));
        backButton = findViewById(R.id.back_Activity);
        backButton.setOnClickListener(view -> openBackActivity(view));
        nextButton = findViewById(R.id.Next_Activity);
        nextButton.setOnClickListener(view -> openNextActivity(view));
        ImageView imgback2=findViewById(R.id.imgback);
        imgback2.setOnClickListener(view -> goBack(view));
        // Started before the buttons are wired; its asynchronous callback later replaces the
        // handlers set below.
        queryPurchases();
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);
        image5 = findViewById(R.id.image5);
        image6 = findViewById(R.id.image6);
        image7 = findViewById(R.id.image7);
        image8 = findViewById(R.id.image8);
        image1.setImageResource(R.drawable.a1);
        image2.setImageResource(R.drawable.a2);
        image3.setImageResource(R.drawable.a3);
        image4.setImageResource(R.drawable.a4);
        image5.setImageResource(R.drawable.a5);
        image6.setImageResource(R.drawable.a6);
        image7.setImageResource(R.drawable.a7);
        image8.setImageResource(R.drawable.a8);
        dietChartButton = findViewById(R.id.btn);
        firstSkuButton = findViewById(R.id.btn1);
        // These first handlers only set pendingAction and query again; setupPurchaseButtons swaps
        // in the buy handlers once SKU details arrive.
        firstSkuButton.setOnClickListener(view -> selectDietChart(view));
        consultButton = findViewById(R.id.btn3);
        proButton = findViewById(R.id.btn4);
        dietChartButton=findViewById(R.id.btn);
        dietChartButton.setOnClickListener(view -> selectDietitian(view));
        consultButton.setOnClickListener(view -> selectDietitianLater(view));
        proButton.setOnClickListener(view -> openProFeatures(view));
        adsLayout1 = findViewById(R.id.linearads1);
        // All three ad containers start hidden and are shown only when an ad loads.
        adsLayout1.setVisibility(View.GONE);
        adsLayout2 = findViewById(R.id.linearads2);
        adsLayout2.setVisibility(View.GONE);
        adsLayout3 = findViewById(R.id.linearads3);
        adsLayout3.setVisibility(View.GONE);
        // With stopAds false no ads load, and the interstitial stays null, so back finishes
        // directly.
        if(stopAds)
        {
            loadInterstitialAd();
            topAdView = findViewById(R.id.adView1);
            topAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            topAdView.loadAd(adRequest);
            // The banner and its container are made visible only in onAdLoaded, so a failed load
            // leaves both hidden.
            topAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    topAdView.setVisibility(View.VISIBLE);
                    adsLayout1.setVisibility(View.VISIBLE);
                }
            });
            bottomAdView = findViewById(R.id.adView2);
            bottomAdView.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            bottomAdView.loadAd(adRequest1);
            bottomAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bottomAdView.setVisibility(View.VISIBLE);
                    adsLayout2.setVisibility(View.VISIBLE);
                }
            });
            adPlaceholder = findViewById(R.id.fl_adplaceholder);
            // The third container is passed to the helper together with the placeholder it fills.
            NativeAdHelper.loadNativeAd(this,adPlaceholder,adsLayout3);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the image resources drops the drawable references when the activity is
        // destroyed.
        image1.setImageResource(0);
        image2.setImageResource(0);
        image3.setImageResource(0);
        image4.setImageResource(0);
        image5.setImageResource(0);
        image6.setImageResource(0);
        image7.setImageResource(0);
        image8.setImageResource(0);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on every start so that changes made by other screens apply to this instance.
        paymentPrefs=getSharedPreferences("payment",MODE_PRIVATE);
        stopAds=paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
    }
    /**
     * Only PURCHASED items are consumed; a pending purchase is left as is. The result of
     * consumption goes to handleConsumeResult.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consume the purchase
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, outToken) -> handleConsumeResult(billingResult, outToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
}

/*
 * Shows a weight-gain content screen with links to neighbouring screens, two in-app items sold
 * through Play Billing, banner, native and interstitial ads, and a rate-us prompt on back. State
 * lives in fields loaded from several SharedPreferences files in onCreate and partly re-read in
 * onStart; purchase and rating outcomes are written back to those files. The billing path runs
 * startBillingConnection, then querySkuDetails, then bindPurchaseButtons, which rebinds the
 * buttons to launch purchases; results arrive in onPurchasesUpdated, which consumes each purchase
 * through acknowledgePurchase. Back navigation either opens the rating dialog, whose buttons may
 * start the in-app review flow, or shows the interstitial before finishing.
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
import java.util.Iterator;
import java.util.List;

import ads.NativeAdHelper;

/**
 * Receives purchase results itself, since startBillingConnection registers this activity as the
 * BillingClient listener.
 */
public class Protein_Carbohydrates extends Activity implements PurchasesUpdatedListener {

    TextView backLink, nextLink;
    // 3 makes the back button show the rate dialog
    int rateState;
    ImageView promoImage;
    /**
     * Reused by every rating handler for the "My Pref" file, holding "key" (rateState) and "key1"
     * (purchaseState).
     */
    SharedPreferences prefs;
    Button dietChartButton, dietitianButton, consultButton, extraButton;
    FrameLayout adPlaceholder;
    int adDelay;
    /**
     * Loaded from "pro" in the "unlock" file, default true; a purchase in mode 1 writes false
     * there while this flag is true.
     */
    boolean proUnlocked;
    /**
     * Loaded from "stop_add" in the "payment" file, default true; ads load only while it is true,
     * and a purchase in mode 2 writes false, so later onCreate calls skip all ads.
     */
    Boolean stopAds;
    /**
     * Stored under "key1": 3 after a successful review flow, 0 otherwise; while 0, the star and
     * yes buttons start the in-app review instead of opening the store page.
     */
    int purchaseState;
    // 1 = pro unlock, 2 = remove ads, 3 = dietitian consultation, 4 = diet chart
    int purchaseMode = 0;
    String appName;
    private AdView bannerAdView1;
    private AdView bannerAdView2;
    InterstitialAd interstitialAd;
    LinearLayout adLayout1, adLayout2, adLayout3;
    /**
     * dietitianPrefs and dietChartPrefs both open the same "orders" file, so their keys share one
     * store.
     */
    SharedPreferences dietitianPrefs, dietChartPrefs, delayPrefs, paymentPrefs, unlockPrefs;
    /**
     * Replaced on each startBillingConnection call; purchase launches and consumes use whichever
     * client was built last.
     */
    BillingClient billingClient;
    String dietitianText, infoText;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.weight.gain.tips.diet_nutrition";

    private void openAboutUs(View view) {
        startActivity(new Intent(this, Aboutus.class));
    }

    private void openPrePostEat(View view) {
        startActivity(new Intent(this, Pre_Post_eat.class));
        finish();
    }

    private void openSevereUnderweight(View view) {
        startActivity(new Intent(this, Severly_UnderWeight.class));
        finish();
    }

    /**
     * Picks mode 4 and connects, so a completed purchase writes the diet chart keys.
     */
    private void selectDietChart(View view) {
        purchaseMode = 4;
        startBillingConnection();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void selectDietitian(View view) {
        purchaseMode = 3;
        startBillingConnection();
    }

    /**
     * The mode is assigned right after starting the connection; setup reports back asynchronously,
     * so mode 3 is already set by the time results arrive.
     */
    private void selectDietitianDelayed(View view) {
        startBillingConnection();
        purchaseMode = 3;
    }

    private void openProFeatures(View view) {
        startActivity(new Intent(this, ProFeatures.class));
    }

    /**
     * Stores rateState 4, which is not 3, so later back presses skip the dialog and go to the
     * interstitial or finish.
     */
    private void onRateLater(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        rateState = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", rateState);
        editor.apply();
    }

    /**
     * Resets rateState to 0, which also keeps the dialog from showing on later back presses until
     * something stores 3 again.
     */
    private void onRateCancel(AlertDialog dialog, View view) {
        finish();
        rateState = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", rateState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Until a review flow has succeeded (purchaseState 0), starts the in-app review; after that,
     * stores rateState 4, closes this screen and opens the store page instead.
     */
    private void onRateStarsTap(AlertDialog dialog, View view) {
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
            Uri uri = Uri.parse(storeUrl);
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(myAppLinkToMarket);
        }
    }

    /**
     * Behaves the same as the star row: in-app review while purchaseState is 0, otherwise store
     * page plus rateState 4.
     */
    private void onRateYes(AlertDialog dialog, View view) {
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
            Uri uri = Uri.parse(storeUrl);
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(myAppLinkToMarket);
        }
    }

    /**
     * Persists the outcome under "key1" and closes the screen either way; a success stores 3, so
     * later taps send the user to the store page.
     */
    private void onReviewFlowComplete(Task task1) {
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

    /**
     * On failure, purchaseState is reset only in memory, nothing is written and the screen stays
     * open; on success, the obtained ReviewInfo is passed to launchReviewFlow.
     */
    private void onReviewInfoReady(ReviewManager manager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task flow = manager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(info -> onReviewFlowComplete(info));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * The dialog is made non-cancelable, so only its four buttons close it; any exception while
     * building it is printed and the screen stays as it is.
     */
    public void showRateDialog() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog dialog = builder.create();
            // Views are looked up after setContentView, since findViewById searches the rateus
            // layout set here.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            final Button awesome = dialog.findViewById(R.id.bawesome);
            Button reason = dialog.findViewById(R.id.breason);
            Button later = dialog.findViewById(R.id.blater);
            LinearLayout StarClick = dialog.findViewById(R.id.StarLinear);
            StarClick.setOnClickListener(view -> {
                onRateStarsTap(dialog, view);
            });
            awesome.setOnClickListener(view -> {
                onRateYes(dialog, view);
            });
            reason.setOnClickListener(view -> {
                onRateLater(dialog, view);
            });
            later.setOnClickListener(view -> {
                onRateCancel(dialog, view);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-step asynchronous review: request the ReviewInfo, then onReviewInfoReady launches the
     * flow and onReviewFlowComplete records the outcome.
     */
    public void requestReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task request = manager.requestReviewFlow();
        request.addOnCompleteListener(info -> onReviewInfoReady(manager, info));
    }

    /**
     * Called from onCreate only while stopAds is true, so interstitialAd stays null when ads are
     * turned off and back simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Finishing here completes the back navigation that
                                        // showInterstitialOrFinish postponed until the ad closed.
                                        finish();
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Also finishes on failure, so a broken ad never leaves
                                        // the user stuck on this screen.
                                        finish();
                                        interstitialAd = null;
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
     * Builds a new client each time, enabling pending purchases and routing results to
     * onPurchasesUpdated; only response code 0 (OK) goes on to the SKU query.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * The ad's dismiss and failure callbacks call finish, so either branch ends this screen.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (rateState == 3) {
            showRateDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * Runs after consumeAsync and repeats the mode-specific writes of onPurchasesUpdated when the
     * consume returns OK; purchaseToken is not used.
     */
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            // Mode 1 and 2 write false only while the flag is still true, so a repeat purchase
            // leaves the file as it is.
            if (purchaseMode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseMode == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseMode == 3) {
                // Mode 3 saves the current dietitianText and a support message, then reloads both
                // fields from the file, with " " as the fallback.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseMode == 4) {
                // Mode 4 stores empty strings under "diet.chart" and "info1" and reloads them into
                // the same text fields.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Launches the purchase for the first queried SKU; an empty list makes get(0) throw, which is
     * caught and printed, so nothing happens.
     */
    private void buyFirstSku(List skuDetailsList, View view) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
            BillingFlowParams billingFlowParams;
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the second SKU; with fewer than two details, get(1) throws and the press is silently
     * logged.
     */
    private void buySecondSku(List skuDetailsList, View view) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams billingFlowParams;
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also uses index 1, so with a two-item list both the dietitian and diet chart buttons launch
     * the same SKU.
     */
    private void buyAlternateSku(List skuDetailsList, View view) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams params;
            params = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the two one-time ("inapp") products; the callback runs bindPurchaseButtons with
     * whatever details come back.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList)
                .setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Replaces the click listeners set in onCreate: after an OK result with a non-null list, the
     * dietitian and diet chart buttons buy item 1 and the extra button buys item 0, while
     * purchaseMode keeps its last value. Example: two details returned, so extra buys list[0] and
     * the other two buy list[1].
     */
    private void bindPurchaseButtons(BillingResult billingResult,
                                     List skuDetailsList1) {
        if (billingResult.getResponseCode() == 0) {
            if (skuDetailsList1 != null) {
                dietitianButton.setOnClickListener(view -> buySecondSku(skuDetailsList1, view));
                dietChartButton.setOnClickListener(view -> buyAlternateSku(skuDetailsList1, view));
                extraButton.setOnClickListener(view -> buyFirstSku(skuDetailsList1, view));
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {
        // Code 0 (OK): record the purchase for the current mode, restart this screen, then consume
        // every purchase in the list.
        if (billingResult.getResponseCode() == 0) {
            if (purchaseMode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseMode == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseMode == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseMode == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // finish then startActivity(getIntent()) recreates the screen so onCreate reloads the
            // flags and text just written; the consume calls below still run on this instance's
            // client.
            finish();
            startActivity(getIntent());
            if (purchaseList != null) {
                Iterator<Purchase> itPurchases = purchaseList.iterator();
                while (itPurchases.hasNext()) {
                    Purchase purchase = itPurchases.next();
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            String tag = "a";
            Log.d(tag, tag);
        } else if (billingResult.getResponseCode() == 7) {
            if (purchaseMode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseMode == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseMode == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseMode == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preference reads come before startBillingConnection and the listeners, since the mode
        // handlers and ad checks depend on these fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protein_carbohydrates);
        promoImage = findViewById(R.id.promo);
        dietitianPrefs = getSharedPreferences("orders", 0);
        // The later reads overwrite these two fields, so after onCreate dietitianText and infoText
        // hold the "diet.chart" and "info1" values.
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("orders", 0);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        appName = getResources().getString(R.string.app_name);
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Defaults of 0 mean a fresh install neither shows the rating dialog on back nor counts a
        // review as done.
        rateState = prefs.getInt("key", 0);
        purchaseState = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Connects at once so the SKU query can rebind the purchase buttons; until it succeeds the
        // buttons fall back to the mode-setting handlers below.
        startBillingConnection();
        promoImage.setOnClickListener(view -> openAboutUs(view));
        backLink = findViewById(R.id.back_Activity);
        backLink.setOnClickListener(view -> openPrePostEat(view));
        nextLink = findViewById(R.id.Next_Activity);
        nextLink.setOnClickListener(view -> openSevereUnderweight(view));
        dietitianButton = findViewById(R.id.btn);
        extraButton = findViewById(R.id.btn1);
        extraButton.setOnClickListener(view -> selectDietChart(view));
        dietChartButton = findViewById(R.id.btn3);
        consultButton = findViewById(R.id.btn4);
        // Looks up the same view as before; the listener on it is set further down.
        dietitianButton = findViewById(R.id.btn);
        ImageView backArrow = findViewById(R.id.imgback);
        backArrow.setOnClickListener(view -> onBackClicked(view));
        dietitianButton.setOnClickListener(view -> selectDietitian(view));
        dietChartButton.setOnClickListener(view -> selectDietitianDelayed(view));
        consultButton.setOnClickListener(view -> openProFeatures(view));
        adLayout1 = findViewById(R.id.linearads1);
        // All three ad containers start hidden and are shown only when their ad loads, so a failed
        // or skipped load leaves no empty space.
        adLayout1.setVisibility(View.GONE);
        adLayout2 = findViewById(R.id.linearads2);
        adLayout2.setVisibility(View.GONE);
        adLayout3 = findViewById(R.id.linearads3);
        adLayout3.setVisibility(View.GONE);
        // Only while "stop_add" is still true are the interstitial, both banners and the native ad
        // requested.
        if (stopAds) {
            loadInterstitialAd();
            bannerAdView1 = findViewById(R.id.adView1);
            bannerAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            bannerAdView1.loadAd(adRequest1);
            // The listener is attached after loadAd, relying on load completion arriving later
            // through the listener.
            bannerAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAdView1.setVisibility(View.VISIBLE);
                    adLayout1.setVisibility(View.VISIBLE);
                }
            });
            bannerAdView2 = findViewById(R.id.adView2);
            bannerAdView2.setVisibility(View.GONE);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            bannerAdView2.loadAd(adRequest2);
            bannerAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAdView2.setVisibility(View.VISIBLE);
                    adLayout2.setVisibility(View.VISIBLE);
                }
            });
            adPlaceholder = findViewById(R.id.fl_adplaceholder);
            // Passes adLayout3 along, presumably for NativeAdHelper to reveal; its handling is not
            // shown here.
            NativeAdHelper.loadNativeAd(this, adPlaceholder, adLayout3);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        paymentPrefs = getSharedPreferences("payment", 0);
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
    }

    /**
     * Despite the name, this consumes the purchase, which lets the same in-app item be bought
     * again; only state 1 (PURCHASED) is consumed, so pending purchases are skipped.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params;
            params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onConsumeResponse(billingResult, purchaseToken);
            billingClient.consumeAsync(params, listener);
        }
    }
}

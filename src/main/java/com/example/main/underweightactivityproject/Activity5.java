/*
 * Shows a meal-timing tips screen with four images, links to neighbouring screens, banner, native
 * and interstitial ads, a rate-us dialog and in-app purchases for a dietitian consultation and a
 * diet chart. onCreate reads flags from several SharedPreferences files, wires click listeners and
 * calls queryPurchases, which connects a new BillingClient; once connected, querySkuDetail rebinds
 * the purchase buttons so they launch billing flows. Purchase results arrive in onPurchasesUpdated
 * and in handlePurchase's consume callback, and both branch on purchaseType to write purchase
 * flags back to preferences. Leaving goes through onBackPressed, which shows the rating dialog or
 * an interstitial before finishing.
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

import ads.NativeAdHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the BillingClient listener in queryPurchases, so every purchase result for this
 * screen lands in onPurchasesUpdated.
 */
public class Activity5 extends Activity implements PurchasesUpdatedListener {
    TextView textView1, backActivityLink, nextActivityLink;
    FrameLayout adContainerView;
    ImageView image, image1, image2, image3, imageView;
    /**
     * Preference handles are reopened by name wherever they are used, so these fields only cache
     * the last opened instance.
     */
    SharedPreferences delay;
    SharedPreferences unlock;
    SharedPreferences payment;
    BillingClient billingClient;
    Button buttonDietitian, buttonDietChart, buttonDietitianLater, buttonUpgrade;
    /**
     * Store page opened by Select when the in-app review has already been tried (rateStatus not
     * 0).
     */
    String furl = "https://play.google.com/store/apps/details?id=com.weight.gain.tips.diet_nutrition";
    /**
     * Read from "stop_add" with a default of true: true means ads are still shown, and a completed
     * ad-removal purchase writes false.
     */
    Boolean stopAds;
    private AdView mAdView2, mAdView1;
    LinearLayout adsLayoutT, adsLayoutB, adsLayoutM;
    String app_name;
    /**
     * rateState mirrors "key" in "My Pref": 3 makes back press open the rating dialog, 4 is
     * written after rating or giving a reason, 0 after "later". rateStatus mirrors "key1": 0 means
     * the in-app review flow has not succeeded yet.
     */
    int rateState, rateStatus;
    int ads_delay;
    SharedPreferences myPrefs, dietitianPrefs, dietPrefs;
    InterstitialAd mInterstitialAd;
    /**
     * Same inverted sense as stopAds: "pro" defaults to true and a pro purchase writes false.
     */
    boolean proState;
    /**
     * Hold the order text values loaded from the "orders" file; the dietitian branch writes text
     * back under "dietitian".
     */
    String text, text1;
    // item of the pending purchase: 1 pro, 2 ad removal, 3 dietitian, 4 diet chart
    int purchaseType = 0;

    private void navigateback(View v) {
        onBackPressed();
    }

    private void aboutus(View view) {
        startActivity(new Intent(this, Aboutus.class));
    }

    /**
     * Opens the previous tips screen and finishes this one, so this activity does not stay on the
     * back stack.
     */
    private void back(View v) {
        startActivity(new Intent(this, Diet_tips_to_gain_weight.class));
        finish();
    }

    private void Next(View v) {
        startActivity(new Intent(this, Activity7.class));
        finish();
    }


    /**
     * Sets the item before connecting, so the purchase callbacks, which read purchaseType later,
     * apply the diet chart branch.
     */
    private void DCSelect(View view) {
        purchaseType = 4;
        queryPurchases();
    }


    private void DietitianSelect(View view) {
        purchaseType = 3;
        queryPurchases();
    }

    /**
     * Here purchaseType is set after queryPurchases returns; connecting and the SKU query finish
     * asynchronously, so the value is in place before their callbacks run on the main thread.
     */
    private void DietitianLaterSelect(View view) {
        queryPurchases();
        purchaseType = 3;
    }


    private void upgrade(View view) {
        startActivity(new Intent(this, ProFeatures.class));
    }

    @Override
    public void onBackPressed() {
        // With rateState 3 the rating dialog decides when to finish; any other value goes straight
        // to the interstitial or finish path.
        if (rateState == 3) {
            ratebox();

        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * Finishes and stores rateState 4, so a later back press on a new instance no longer opens the
     * dialog.
     */
    private void reason(AlertDialog ratedialog, View view) {
        ratedialog.dismiss();

        finish();

        rateState = 4;
        SharedPreferences sharedPreferences = getSharedPreferences("My Pref", MODE_PRIVATE);
        myPrefs = sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("key", rateState);
        edit.apply();

    }

    /**
     * Stores rateState 0 instead of 4, which likewise keeps onBackPressed from showing the dialog
     * until "key" is written as 3 again.
     */
    private void later(AlertDialog ratedialog, View view) {
        finish();
        rateState = 0;
        SharedPreferences sharedPreferences = getSharedPreferences("My Pref", MODE_PRIVATE);
        myPrefs = sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("key", rateState);
        edit.apply();
        ratedialog.dismiss();

    }

    /**
     * Handles both the star row and the rate button. While rateStatus is 0 it only starts the
     * in-app review and leaves finishing to that flow; otherwise it finishes, stores rateState 4
     * and opens the store page through a VIEW intent.
     */
    private void Select(AlertDialog ratedialog, View view) {

        if (rateStatus == 0) {
            requestReview();
            ratedialog.dismiss();
        } else {
            ratedialog.dismiss();
            finish();

            rateState = 4;
            SharedPreferences sharedPreferences = getSharedPreferences("My Pref", MODE_PRIVATE);
            myPrefs = sharedPreferences;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("key", rateState);
            edit.apply();
            Uri uri = Uri.parse(furl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Builds the rating dialog from the rateus layout; any failure in finding views or showing it
     * is printed and the activity stays open.
     */
    public void ratebox() {
        try {
            final AlertDialog ratedialog = new AlertDialog.Builder(Activity5.this).create();
            // show() comes before setContentView because the dialog window must exist before its
            // content and child views can be set and looked up.
            ratedialog.show();
            ratedialog.setContentView(R.layout.rateus);
            // Not cancelable, so the dialog closes only through one of its buttons or the star
            // row.
            ratedialog.setCancelable(false);
            Button rateLater = ratedialog.findViewById(R.id.blater);
            Button rateReason = ratedialog.findViewById(R.id.breason);
            Button rateNow = ratedialog.findViewById(R.id.bawesome);

            LinearLayout linear = ratedialog.findViewById(R.id.StarLinear);
            linear.setOnClickListener(view -> Select(ratedialog, view));

            rateNow.setOnClickListener(view -> Select(ratedialog, view));

            rateReason.setOnClickListener(view -> reason(ratedialog, view));

            rateLater.setOnClickListener(view -> later(ratedialog, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up views and listeners, loads stored rating, ad and purchase flags, starts the
        // billing connection and, only while ads are enabled, loads the interstitial, the two
        // banners and a native ad.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_5);
        imageView = findViewById(R.id.promo);
        dietitianPrefs = getSharedPreferences("orders", 0);
        text = dietitianPrefs.getString("dietitian", "");
        text1 = dietitianPrefs.getString("info", "");

        // Both handles point to the same "orders" file; the second pair of reads replaces text and
        // text1, so after onCreate they hold the diet chart values.
        dietPrefs = getSharedPreferences("orders", 0);
        text = dietPrefs.getString("diet.chart", "");
        text1 = dietPrefs.getString("info1", "");

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(view -> navigateback(view));

        textView1 = findViewById(R.id.text_weightmeasure);

        textView1.setText("Perfect Time to have your Meals");
        app_name = getResources().getString(R.string.app_name);
        SharedPreferences sharedPreferences = getSharedPreferences("My Pref", MODE_PRIVATE);
        myPrefs = sharedPreferences;
        rateState = myPrefs.getInt("key", 0);
        rateStatus = myPrefs.getInt("key1", 0);
        SharedPreferences sharedPreferences1 = getSharedPreferences("delay", MODE_PRIVATE);
        delay = sharedPreferences1;
        // Defaults to 1 when "ads" was never written to the "delay" file.
        ads_delay = sharedPreferences1.getInt("ads", 1);

        SharedPreferences sharedPreferences2 = getSharedPreferences("payment", 0);
        payment = sharedPreferences2;
        stopAds = payment.getBoolean("stop_add", true);
        SharedPreferences sharedPreferences3 = getSharedPreferences("unlock", 0);
        unlock = sharedPreferences3;
        proState = unlock.getBoolean("pro", true);
        // Starts the billing connection early so querySkuDetail can replace the purchase button
        // listeners before the user taps them.
        queryPurchases();

        imageView.setOnClickListener(view -> aboutus(view));

        backActivityLink = findViewById(R.id.back_Activity);
        backActivityLink.setOnClickListener(view -> back(view));

        nextActivityLink = findViewById(R.id.Next_Activity);
        nextActivityLink.setOnClickListener(view -> Next(view));

        image = findViewById(R.id.img1);
        image1 = findViewById(R.id.img2);
        image2 = findViewById(R.id.img3);
        image3 = findViewById(R.id.img4);
        image.setImageResource(R.drawable.imgm1);
        image1.setImageResource(R.drawable.imgm2);
        image2.setImageResource(R.drawable.imgm3);
        image3.setImageResource(R.drawable.imgm4);
        buttonDietitian = findViewById(R.id.btn);
        buttonDietChart = findViewById(R.id.btn1);
        // This listener and the two dietitian ones below only set purchaseType and reconnect
        // billing; querySkuDetail later swaps in listeners that launch the purchase.
        buttonDietChart.setOnClickListener(view -> DCSelect(view));
        buttonDietitianLater = findViewById(R.id.btn3);
        buttonUpgrade = findViewById(R.id.btn4);

        buttonDietitian = findViewById(R.id.btn);
        buttonDietitian.setOnClickListener(view -> DietitianSelect(view));

        buttonDietitianLater.setOnClickListener(view -> DietitianLaterSelect(view));

        buttonUpgrade.setOnClickListener(view -> upgrade(view));

        // All three ad containers start hidden and are shown only when their ad loads, so a failed
        // or skipped load leaves no empty space.
        adsLayoutT = findViewById(R.id.linearads1);
        adsLayoutT.setVisibility(View.GONE);
        adsLayoutB = findViewById(R.id.linearads2);
        adsLayoutB.setVisibility(View.GONE);
        adsLayoutM = findViewById(R.id.linearads3);
        adsLayoutM.setVisibility(View.GONE);
        // When stop_add is false (ad removal bought), no ad of any kind is requested and the
        // containers stay hidden.
        if (stopAds) {
            loadInterstitialAd();

            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            // Each banner listener reveals both the ad view and its surrounding layout only after
            // a successful load.
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    adsLayoutT.setVisibility(View.VISIBLE);
                }
            });
            //bottom ads
            mAdView2 = findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest2);

            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    adsLayoutB.setVisibility(View.VISIBLE);
                }
            });
            adContainerView = findViewById(R.id.fl_adplaceholder);
            // The helper receives the middle layout so it can show it when a native ad is placed
            // into the placeholder.
            NativeAdHelper.loadNativeAd(Activity5.this, adContainerView, adsLayoutM);

        }
    }

    @Override
    protected void onDestroy() {
        // Setting resource 0 clears each image so the four drawables are released with the
        // activity.
        super.onDestroy();
        image.setImageResource(0);
        image1.setImageResource(0);
        image2.setImageResource(0);
        image3.setImageResource(0);
    }

    @Override
    protected void onStart() {
        // Re-reads the ad and pro flags each time the activity becomes visible, so values written
        // after onCreate by the purchase callbacks take effect on return.
        super.onStart();
        SharedPreferences sharedPreferences = getSharedPreferences("payment", 0);
        payment = sharedPreferences;
        stopAds = payment.getBoolean("stop_add", true);
        SharedPreferences sharedPreferences1 = getSharedPreferences("unlock", 0);
        unlock = sharedPreferences1;
        proState = unlock.getBoolean("pro", true);
    }



    /**
     * Consumes a purchase whose state is 1 (PURCHASED), letting the same in-app item be bought
     * again; pending or other states are ignored.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params = ConsumeParams
                    .newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // Runs after consumption; on response 0 (OK) it writes the same per-item flags as
            // onPurchasesUpdated, keyed on the purchaseType of this activity instance.
            ConsumeResponseListener callback = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == 0) {
                    if (purchaseType == 2) {
                        // Writes only while the cached flag is still true, so an already removed
                        // state is not rewritten.
                        if (stopAds) {
                            SharedPreferences pref = getSharedPreferences("payment", 0);
                            SharedPreferences.Editor edt = pref.edit();
                            edt.putBoolean("stop_add", false);
                            edt.apply();
                        }
                    } else if (purchaseType == 1) {
                        if (proState) {
                            SharedPreferences pref1 = getSharedPreferences("unlock", 0);
                            SharedPreferences.Editor edt1 = pref1.edit();
                            edt1.putBoolean("pro", false);
                            edt1.apply();

                        }
                    } else if (purchaseType == 3) {
                        SharedPreferences getPList = getSharedPreferences("orders",0);
                        SharedPreferences.Editor ee = getPList.edit();
                        ee.putString("dietitian", text);
                        ee.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        ee.apply();
                        // Reading back right after apply() returns the new values, because apply
                        // updates the in-memory preferences at once and writes to disk later.
                        text = getPList.getString("dietitian", " ");
                        text1 = getPList.getString("info", " ");
                    } else if (purchaseType == 4) {
                        SharedPreferences getList2 = getSharedPreferences("orders",0);
                        SharedPreferences.Editor edt2 = getList2.edit();
                        // The diet chart branch stores empty strings for both keys, so text and
                        // text1 end up empty.
                        edt2.putString("diet.chart", "");
                        edt2.putString("info1", "");
                        edt2.apply();
                        text = getList2.getString("diet.chart", "");
                        text1 = getList2.getString("info1", "");
                    }
                }
            };
            billingClient.consumeAsync(params,callback);
        }
    }

    /**
     * Loads the full-screen ad once; showInterstitialOrFinish shows it only if this load has
     * completed, otherwise it finishes directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                // Both dismissal and failure to show finish the activity and drop the ad
                // reference, so a back press with an ad always ends with the screen closed.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();

                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        mInterstitialAd = null;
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
     * Asks for the two in-app items and, on success, replaces the three purchase button listeners
     * with ones that launch the billing flow.
     */
    public void querySkuDetail() {
        List<String> skuIDList = new ArrayList<>();
        skuIDList.add("dietitian.consultation");
        skuIDList.add("diet.chart");
        SkuDetailsParams.Builder params =
                SkuDetailsParams.newBuilder();
        // "inapp" selects one-time products rather than subscriptions.
        params.setSkusList(skuIDList).setType("inapp");


        billingClient.querySkuDetailsAsync(params.build(), (billingResult,
                                                                          skuDetailsList) -> {

            // Response code 0 is OK; on any other code the earlier listeners remain, so a tap only
            // reconnects billing and queries again.
            if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                // Both dietitian buttons launch index 1 and the diet chart button index 0 of the
                // returned list; a list shorter than that throws, which the try block prints.
                buttonDietitian.setOnClickListener(view -> {
                    try {
                        BillingFlowParams billingFlowParams = BillingFlowParams
                                .newBuilder()
                                .setSkuDetails(skuDetailsList.get(1))
                                .build();
                        // The returned response code is read but not acted on; the outcome arrives
                        // in onPurchasesUpdated.
                        billingClient.launchBillingFlow(Activity5.this, billingFlowParams).getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                buttonDietitianLater.setOnClickListener(view -> {
                    try {
                        BillingFlowParams billingFlowParams = BillingFlowParams
                                .newBuilder()
                                .setSkuDetails(skuDetailsList.get(1))
                                .build();
                        billingClient.launchBillingFlow(Activity5.this, billingFlowParams).getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                buttonDietChart.setOnClickListener(view -> {
                    try {
                        BillingFlowParams billingFlowParams = BillingFlowParams
                                .newBuilder()
                                .setSkuDetails(skuDetailsList.get(0))
                                .build();
                        billingClient.launchBillingFlow(Activity5.this, billingFlowParams).getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

        });

    }

    /**
     * Builds a fresh BillingClient on every call and replaces the field, so each call opens a new
     * connection; the SKU query starts only after setup succeeds.
     */
    private void queryPurchases() {
        billingClient = BillingClient.newBuilder(Activity5.this)
                .enablePendingPurchases()
                .setListener(Activity5.this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only response 0 (OK) continues to the SKU query; a disconnect is not retried.
                if (billingResult.getResponseCode() == 0) {
                    querySkuDetail();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }

    /**
     * With a loaded ad the ad's callbacks finish the activity after dismissal or failure; without
     * one it finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Activity5.this);
        } else
            finish();
    }


    /**
     * Requests the Play in-app review flow. On a failed request only rateStatus is reset to 0 and
     * the activity stays open; on a successful request the launched flow's result is stored and
     * the activity finishes.
     */
    public void requestReview() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Activity5.this);

        Task request = reviewManager.requestReviewFlow();

        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // The raw Task type needs the cast to ReviewInfo before launching the flow.
                ReviewInfo reviewInfo = (ReviewInfo) task.getResult();


                Task flow = reviewManager.launchReviewFlow(Activity5.this, reviewInfo);

                flow.addOnCompleteListener(reviewResult -> {
                    if (reviewResult.isSuccessful()) {
                        // 3 is stored under "key1" so the next rating attempt goes to the store
                        // page instead of the in-app review.
                        rateStatus = 3;
                    } else {
                        rateStatus = 0;
                    }
                    SharedPreferences pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor edt = pref.edit();
                    edt.putInt("key1", rateStatus);
                    edt.apply();

                    finish();
                });

            } else {
                rateStatus = 0;
            }

        });

    }

    /**
     * True as soon as any purchase has state 1 (PURCHASED); null or an empty list gives false.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Response 0 (OK) with a completed purchase writes the flag for purchaseType, restarts the
     * screen and consumes the purchases; 1 (USER_CANCELED) only logs; 7 (ITEM_ALREADY_OWNED)
     * writes the same flags without restarting or consuming.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0) {
            // An OK result where nothing has state PURCHASED, for example only pending purchases,
            // skips the flag writes but still restarts the screen and hands each purchase to
            // handlePurchase.
            if (!hasCompletedPurchase(purchases)) {
                Log.d("a", "purchase not completed");
            } else if (purchaseType == 2) {
                if (stopAds) {
                    SharedPreferences pref = getSharedPreferences("payment", 0);
                    SharedPreferences.Editor edt = pref.edit();
                    edt.putBoolean("stop_add", false);
                    edt.apply();
                }
            } else if (purchaseType == 1) {
                if (proState) {
                    SharedPreferences pref1 = getSharedPreferences("unlock", 0);
                    SharedPreferences.Editor edt1 = pref1.edit();
                    edt1.putBoolean("pro", false);
                    edt1.apply();

                }
            } else if (purchaseType == 3) {
                SharedPreferences getPList = getSharedPreferences("orders",0);
                SharedPreferences.Editor ee = getPList.edit();
                ee.putString("dietitian", text);
                ee.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                ee.apply();
                text = getPList.getString("dietitian", " ");
                text1 = getPList.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences getList2 = getSharedPreferences("orders",0);
                SharedPreferences.Editor edt2 = getList2.edit();
                edt2.putString("diet.chart", "");
                edt2.putString("info1", "");
                edt2.apply();
                text = getList2.getString("diet.chart", "");
                text1 = getList2.getString("info1", "");
            }


            // Finishing and restarting with the same intent builds a new instance, so onCreate
            // reads the updated flags and skips ads after an ad-removal purchase.
            finish();
            startActivity(getIntent());
            // Consumption starts after the restart is requested; its callback still runs on this
            // instance and repeats the flag writes for the same purchaseType.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a","a");
        } else if (billingResult.getResponseCode() == 7) {
            // Same type branches as the OK case, keyed on the purchaseType set by the last button
            // tap.
            if (purchaseType == 2) {
                if (stopAds) {
                    SharedPreferences pref = getSharedPreferences("payment", 0);
                    SharedPreferences.Editor edt = pref.edit();
                    edt.putBoolean("stop_add", false);
                    edt.apply();
                }
            } else if (purchaseType == 1) {
                if (proState) {
                    SharedPreferences pref1 = getSharedPreferences("unlock", 0);
                    SharedPreferences.Editor edt1 = pref1.edit();
                    edt1.putBoolean("pro", false);
                    edt1.apply();

                }
            } else if (purchaseType == 3) {
                SharedPreferences getPList = getSharedPreferences("orders",0);
                SharedPreferences.Editor ee = getPList.edit();
                ee.putString("dietitian", text);
                ee.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                ee.apply();
                text = getPList.getString("dietitian", " ");
                text1 = getPList.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences getList2 = getSharedPreferences("orders",0);
                SharedPreferences.Editor edt2 = getList2.edit();
                edt2.putString("diet.chart", "");
                edt2.putString("info1", "");
                edt2.apply();
                text = getList2.getString("diet.chart", "");
                text1 = getList2.getString("info1", "");
            }

        }
    }


}

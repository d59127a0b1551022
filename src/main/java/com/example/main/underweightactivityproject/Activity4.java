/*
 * Runs one content screen of exercise images with ads, in-app purchases and a rating prompt,
 * keeping its lasting state in SharedPreferences files. onCreate reads the flags from those files
 * and shows banner, native and interstitial ads only while the payment flag is true. It also opens
 * a Play Billing connection whose product query rewires three buttons so they launch purchase
 * flows. The pendingAction field decides which preference is updated by a successful or
 * already-owned purchase in onPurchasesUpdated, and again after consumption. Back navigation
 * either shows a rating dialog, which leads to the in-app review or the store page, or leaves
 * through the interstitial ad.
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

import ads.NativeAdHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own purchase listener, so every BillingClient built in startBillingConnection
 * reports purchase results to onPurchasesUpdated.
 */
public class Activity4 extends Activity implements PurchasesUpdatedListener {
    TextView titleText;
    Button buttonDietitianOrder;
    Button buttonProFeatures;
    Button buttonDietChart;
    Button buttonConsult;
    private AdView adView1;
    private AdView adView2;
    LinearLayout adsLayout1;
    LinearLayout adsLayout2;
    FrameLayout adPlaceholder;
    LinearLayout adsLayout3;
    /**
     * Read from the "pro" key of the "unlock" file with a default of true; a purchase made while
     * pendingAction is 1 writes false.
     */
    boolean proUnlocked;
    TextView nextButtonText;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    ImageView imageView6;
    ImageView imageView7;
    ImageView imageView8;
    ImageView promoImage;
    /**
     * The "My Pref" file holds promptState under "key" and ratingState under "key1".
     */
    SharedPreferences mainPrefs;
    /**
     * dietPrefs and chartPrefs open the same "orders" file: the dietitian order uses the keys
     * dietitian and info, and the diet chart uses diet.chart and info1.
     */
    SharedPreferences dietPrefs;
    SharedPreferences chartPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    TextView backButtonText;
    BillingClient billingClient;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.weight.gain.tips.diet_nutrition";
    /**
     * True by default; ads load only while it is true, and a purchase made while pendingAction is
     * 2 stores false.
     */
    Boolean stopAds;
    int adsDelay;
    // 3 shows the rate dialog on back press
    int promptState;
    /**
     * 0 means a rating tap tries the in-app review; 3 is stored once the review flow completes
     * successfully, and from then on the rating buttons open the store page instead.
     */
    int ratingState;
    /**
     * Null until a load succeeds, and null again after the ad is dismissed or fails to show;
     * finishWithAd checks it to choose between showing the ad and finishing at once.
     */
    InterstitialAd interstitialAd;
    /**
     * Holds whichever order value was read last; onCreate reads the diet-chart value after the
     * dietitian one, so it ends up holding the chart value.
     */
    String dietitianValue;
    String infoText;
    String appName;
    // 1 = pro unlock, 2 = remove ads, 3 = dietitian consultation, 4 = diet chart
    int pendingAction = 0;

    /**
     * Launches the purchase flow for the product at index 0 of the query result; any exception,
     * such as one from an empty list, is printed and the click does nothing else.
     */
    private void purchaseFirstSku(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs when the product query finishes. Only on response code 0 (OK) with a non-null list does
     * it replace the click handlers set in onCreate, so later clicks launch purchases directly
     * instead of reconnecting. Products are chosen by list position: the consult and
     * dietitian-order buttons both buy index 1, and the diet-chart button buys index 0. These
     * handlers do not set pendingAction, so it keeps the value the last selection handler left, or
     * 0 if none ran.
     */
    private void setupPurchaseButtons(BillingResult result, List list) {
        if (result.getResponseCode() == 0) {
            if (list == null) {
                return;
            }
            buttonConsult.setOnClickListener(view -> purchaseSecondSku(list, view));
            buttonDietitianOrder.setOnClickListener(view -> purchaseSecondSkuAlt(list, view));
            buttonDietChart.setOnClickListener(view -> purchaseFirstSku(list, view));
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void openAboutUs(View v) {
        startActivity(new Intent(this, Aboutus.class));
    }

    /**
     * Opens the previous screen and finishes this one, so it does not stay on the back stack.
     */
    private void openFastWeightGain(View v) {
        startActivity(new Intent(this, Fast_weight_gain.class));
        finish();
    }

    private void openPrePostEat(View v) {
        startActivity(new Intent(this, Pre_Post_eat.class));
        finish();
    }

    /**
     * Records the diet chart as the pending purchase before reconnecting; the new connection runs
     * the product query again and rewires the buttons.
     */
    private void selectDietChart(View view) {
        pendingAction = 4;
        startBillingConnection();
    }

    private void selectDietitian(View view) {
        pendingAction = 3;
        startBillingConnection();
    }

    /**
     * Sets pendingAction after the connection starts. Setup completes asynchronously and a
     * purchase can only begin from a later click, so the value is in place before any purchase
     * result arrives.
     */
    private void refreshDietitian(View v) {
        startBillingConnection();
        pendingAction = 3;
    }

    private void openProFeatures(View v) {
        startActivity(new Intent(this, ProFeatures.class));
    }

    /**
     * Stores promptState 4; since that is not 3, back presses on a later launch skip the dialog
     * and leave through finishWithAd.
     */
    private void onRateReason(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        promptState = 4;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", promptState);
        editor.apply();
    }

    /**
     * Resets the stored prompt state to 0; like 4, it differs from 3, so the dialog is not shown
     * on back press while that value stays stored.
     */
    private void onRateLater(AlertDialog dialog, View v) {
        finish();
        promptState = 0;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", promptState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With ratingState 0 this requests the in-app review and closes the dialog, leaving the
     * activity open until the review flow reports back. Otherwise it stores prompt state 4,
     * finishes the activity and opens the store listing in a viewer activity.
     */
    private void onStarsClicked(AlertDialog dialog, View v) {
        if (ratingState == 0) {
            requestReview();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            promptState = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", promptState);
            editor.apply();
            Uri www = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, www));
        }
    }

    /**
     * Uses the same branching as onStarsClicked, for the awesome button.
     */
    private void onRateAwesome(AlertDialog dialog, View v) {
        if (ratingState == 0) {
            requestReview();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            promptState = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", promptState);
            editor.apply();
            Uri www = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, www));
        }
    }

    /**
     * Stores 3 under key1 on success and 0 on failure, so after a failed review the next rating
     * tap tries the in-app review again; the activity finishes in both cases.
     */
    private void onReviewFlowFinished(Task result) {
        if (result.isSuccessful()) {
            ratingState = 3;
        } else {
            ratingState = 0;
        }

        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key1", ratingState);
        editor.apply();
        finish();
    }

    /**
     * Called when the review-info request completes; only a successful request launches the review
     * flow. On failure ratingState is set to 0 in memory only: nothing is stored and the activity
     * does not finish.
     */
    private void requestReviewFlow(ReviewManager manager, Task result)
    {
        if (result.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) result.getResult();
            Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(result1 -> onReviewFlowFinished(result1));
        } else {
            ratingState = 0;
        }
    }

    /**
     * Only loads the interstitial; finishWithAd shows it. Both the dismiss and the failed-to-show
     * callbacks finish the activity and clear the field, so once an ad is shown, leaving the
     * screen waits until the ad closes.
     */
    private void showInterstitialAd() {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this,
                    getString(R.string.interstitial_full_screen),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            // The callback is attached as soon as the ad loads, before it can be
                            // shown, so closing the ad completes the exit that finishWithAd
                            // started.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    finish();
                                    interstitialAd = null;
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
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
     * Builds a new client on each call and replaces the field, so every handler that reconnects
     * also reruns the product query once setup returns code 0. A disconnect is ignored, and
     * nothing reconnects until the next call.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) queryProducts();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * If no interstitial has loaded, including when stopAds is false and none was requested, the
     * activity finishes straight away; otherwise the ad's callbacks finish it.
     */
    private void finishWithAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consumption callback. On code 0 it repeats the preference writes of onPurchasesUpdated for
     * the current pendingAction. For actions 1 and 2 the write is skipped when the flag read at
     * start is already false. Action 3 stores dietitianValue as it is, together with a fixed info
     * message, and reads both back; action 4 stores empty strings.
     */
    private void applyPurchaseResult(BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == 0) {
            SharedPreferences.Editor editor;
            if (pendingAction == 2) {
                // Returns when ads are already off, so the flag is written only while it still
                // reads true.
                if (!stopAds) return;
                editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (pendingAction == 1) {
                if (!proUnlocked) return;
                editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (pendingAction == 3) {
                editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // Reads the stored values back into the fields, with a single space as the
                // default.
                dietitianValue = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Buys the product at index 1; with fewer than two products, get throws, and the exception is
     * caught and printed.
     */
    private void purchaseSecondSku(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as purchaseSecondSku; it is wired to the dietitian-order button.
     */
    private void purchaseSecondSkuAlt(List list, View view) {
        try {
            BillingFlowParams obj = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, obj).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Requests details for two in-app product ids. The callback arrives asynchronously, and
     * setupPurchaseButtons wires the buttons by position in the returned list.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(
                params.build(),
                (result, lst) -> setupPurchaseButtons(result, lst));
    }

    /**
     * Shows the four-choice rating dialog. It is not cancelable, so only its buttons and star row
     * close it. The custom layout is set after show(), once the dialog's window exists. Any
     * failure, such as a view id missing from the layout, is caught and printed.
     */
    public void showRateDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(Activity4.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            Button btnAwesome = dialog.findViewById(R.id.bawesome);
            Button btnReason = dialog.findViewById(R.id.breason);
            Button btnLater = dialog.findViewById(R.id.blater);
            LinearLayout layout = dialog.findViewById(R.id.StarLinear);

            layout.setOnClickListener(view -> onStarsClicked(dialog, view));
            btnAwesome.setOnClickListener(view -> onRateAwesome(dialog, view));
            btnReason.setOnClickListener(view -> onRateReason(dialog, view));
            btnLater.setOnClickListener(view -> onRateLater(dialog, view));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Asks the review manager for review info; requestReviewFlow receives the result and launches
     * the flow on success.
     */
    public void requestReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(result -> requestReviewFlow(manager, result));
    }

    /**
     * Handles purchase results by response code: 0 (OK), 1 (user canceled) and 7 (item already
     * owned) are handled separately, and other codes do nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == 0) {
            SharedPreferences.Editor editor;
            // On OK, pendingAction decides which file is written, with the same writes as
            // applyPurchaseResult.
            if (pendingAction == 2) {
                if (stopAds) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitianValue = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
            // Restarts the screen so the new instance reads the updated flags in onCreate; the
            // purchases are then consumed, and each consumption callback runs applyPurchaseResult
            // with the same pendingAction.
            finish();
            startActivity(getIntent());

            // Each purchase goes to handlePurchase, which consumes only completed ones, so the
            // same products can be bought again.
            if (purchases != null) {
                for (Purchase purchase : purchases) handlePurchase(purchase);
            }
        } else if (result.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (result.getResponseCode() == 7) {
            SharedPreferences.Editor editor;
            if (pendingAction == 2) {
                if (!stopAds) return;
                editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
            } else if (pendingAction == 1) {
                if (!proUnlocked) return;
                editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
            } else if (pendingAction == 3) {
                editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitianValue = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
                return;
            } else if (pendingAction == 4) {
                editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
                return;
            } else {
                return;
            }
            editor.apply();
        }
    }

    /**
     * With promptState 3 the rating dialog handles the exit; any other value leaves through
     * finishWithAd.
     */
    @Override
    public void onBackPressed() {
        if (promptState == 3) {
            showRateDialog();
        } else {
            finishWithAd();
        }
    }

    /**
     * Reads every preference flag before the ad section, so stopAds is known when ads are
     * requested.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4);

        promoImage = findViewById(R.id.promo);
        dietPrefs = getSharedPreferences("orders", MODE_PRIVATE);
        dietitianValue = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");

        // This reads the same file again, and these reads overwrite the two fields, so after
        // onCreate they hold the diet-chart values.
        chartPrefs = getSharedPreferences("orders", MODE_PRIVATE);
        dietitianValue = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");


        titleText = findViewById(R.id.text_weightmeasure);
        titleText.setText("Exercises that help in weight gain");
        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(view -> onBackClicked(view));

        appName = getResources().getString(R.string.app_name);

        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // The defaults of 0 mean the dialog is not shown on back press and a rating tap tries the
        // in-app review first.
        promptState = mainPrefs.getInt("key", 0);
        ratingState = mainPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Connects early so products are queried and the purchase buttons may be rewired before
        // the user taps them.
        startBillingConnection();

        promoImage.setOnClickListener(view -> openAboutUs(view));

        backButtonText = findViewById(R.id.back_Activity);
        backButtonText.setOnClickListener(view -> openFastWeightGain(view));

        nextButtonText = findViewById(R.id.Next_Activity);
        nextButtonText.setOnClickListener(view -> openPrePostEat(view));

        imageView1 = findViewById(R.id.img1);
        imageView2 = findViewById(R.id.img2);
        imageView3 = findViewById(R.id.img3);
        imageView4 = findViewById(R.id.img4);
        imageView5 = findViewById(R.id.img5);
        imageView6 = findViewById(R.id.img6);
        imageView7 = findViewById(R.id.img7);
        imageView8 = findViewById(R.id.img8);

        imageView1.setImageResource(R.drawable.imgs1);
        imageView2.setImageResource(R.drawable.imgs2);
        imageView3.setImageResource(R.drawable.imgs3);
        imageView4.setImageResource(R.drawable.imgs4);
        imageView5.setImageResource(R.drawable.imgs5);
        imageView6.setImageResource(R.drawable.imgs6);
        imageView7.setImageResource(R.drawable.imgs7);
        imageView8.setImageResource(R.drawable.imgs8);

        // The selection handlers set below are replaced by setupPurchaseButtons once products
        // arrive; the pro-features button only opens another screen.
        buttonConsult = findViewById(R.id.btn);
        buttonDietChart = findViewById(R.id.btn1);
        buttonDietChart.setOnClickListener(view -> selectDietChart(view));
        buttonDietitianOrder = findViewById(R.id.btn3);
        buttonProFeatures = findViewById(R.id.btn4);

        buttonConsult = findViewById(R.id.btn);
        buttonConsult.setOnClickListener(view -> selectDietitian(view));
        buttonDietitianOrder.setOnClickListener(view -> refreshDietitian(view));
        buttonProFeatures.setOnClickListener(view -> openProFeatures(view));


        // All three ad containers start hidden and are revealed only by load callbacks, so no
        // empty slot shows when ads are off or fail to load.
        adsLayout1 = findViewById(R.id.linearads1);
        adsLayout1.setVisibility(View.GONE);
        adsLayout2 = findViewById(R.id.linearads2);
        adsLayout2.setVisibility(View.GONE);
        adsLayout3 = findViewById(R.id.linearads3);
        adsLayout3.setVisibility(View.GONE);

        // Every ad, including the interstitial used on exit, is requested only while stopAds is
        // true.
        if (stopAds) {
            showInterstitialAd();

            adView1 = findViewById(R.id.adView1);
            adView1.setVisibility(View.GONE);
            AdRequest request1 = new AdRequest.Builder().build();
            adView1.loadAd(request1);
            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The container is shown together with the ad view, so the slot appears only
                    // after an ad has loaded.
                    adView1.setVisibility(View.VISIBLE);
                    adsLayout1.setVisibility(View.VISIBLE);
                }

            });
            adView2 = findViewById(R.id.adView2);
            adView2.setVisibility(View.GONE);
            AdRequest request2 = new AdRequest.Builder().build();
            adView2.loadAd(request2);
            adView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView2.setVisibility(View.VISIBLE);
                    adsLayout2.setVisibility(View.VISIBLE);
                }

            });
            adPlaceholder = findViewById(R.id.fl_adplaceholder);
            // Nothing in this class makes the third container visible; that is left to the helper,
            // which receives the placeholder and the container.
            NativeAdHelper.loadNativeAd(this, adPlaceholder, adsLayout3);
        }

    }

    /**
     * Passing 0 clears each image view's drawable when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageView1.setImageResource(0);
        imageView2.setImageResource(0);
        imageView3.setImageResource(0);
        imageView4.setImageResource(0);
        imageView5.setImageResource(0);
        imageView6.setImageResource(0);
        imageView7.setImageResource(0);
        imageView8.setImageResource(0);

    }

    /**
     * Rereads the ad and unlock flags each time the screen becomes visible, so later purchase
     * handling uses values written while another screen was in front.
     */
    @Override
    protected void onStart() {
        super.onStart();
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
    }

    /**
     * Consumes only purchases in state 1 (PURCHASED) and leaves pending ones as they are;
     * consumption is asynchronous, and its result goes to applyPurchaseResult.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (result, token) -> applyPurchaseResult(result, token);
            billingClient.consumeAsync(params, listener);
        }
    }
}

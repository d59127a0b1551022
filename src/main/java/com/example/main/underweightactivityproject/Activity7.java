/*
 * Shows a tips screen with four images, navigation links, ads and buttons that sell in-app
 * products through the billing library. A purchase-button click stores a pendingAction code and
 * opens a new billing connection. Once connected, querySkuDetails fetches two products and
 * setupPurchaseButtons rebinds the buttons so the next click launches a purchase flow.
 * onPurchasesUpdated and the consume callback branch on pendingAction to write order text or flags
 * into SharedPreferences. Back navigation shows a rate dialog when the stored rate state is 3, or
 * else the loaded interstitial; rate and review choices persist under "key" and "key1" in "My
 * Pref".
 */
package com.example.main.underweightactivityproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

public class Activity7 extends Activity implements PurchasesUpdatedListener
{

    /**
     * Launches the purchase flow for the element at index 0 of the details list, which
     * setupPurchaseButtons binds to dietChartButton. Any failure, such as an empty list or an
     * unusable billingClient, is caught and printed. The response code is read but not acted on.
     */
    private void purchaseFirstSku(List skuList, View unused) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuList.get(0)).build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only after a successful details query with a non-null list, and replaces the click
     * listeners set in onCreate. From then on a click buys directly instead of reconnecting. If
     * the query fails, the buttons keep their onCreate handlers, which only set a code and
     * reconnect. dietitianButton and proButton go to index 1 and dietChartButton to index 0.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuList) {
        // response code 0 means OK
        if (billingResult.getResponseCode() == 0 && skuList != null) {
            dietitianButton.setOnClickListener(v -> purchaseSecondSku(skuList, v));
            proButton.setOnClickListener(v -> purchaseDietChartSku(skuList, v));
            dietChartButton.setOnClickListener(v -> purchaseFirstSku(skuList, v));
        }
    }

    /**
     * Delegates to onBackPressed so the back icon takes the same rate-dialog or interstitial path
     * as the system back key.
     */
    private void onBackClicked(View view)
    {
        onBackPressed();
    }

    private void openAboutUs(View view)
    {
        startActivity(new Intent(this, Aboutus.class));
    }

    /**
     * Finishing after the start keeps this screen off the back stack, so back from the previous
     * screen does not return here.
     */
    private void openPreviousActivity(View view)
    {
        startActivity(new Intent(this,Activity5.class));
        finish();

    }

    private void openNextActivity(View view) {
        startActivity(new Intent(this, Yoga_poses_to_gain_weight.class));
        finish();
    }

    /**
     * Code 4 selects the diet-chart branch in onPurchasesUpdated and onBillingPurchaseResult.
     * Every click builds and connects a new BillingClient.
     */
    private void onDietChartClicked(View view) {
        pendingAction = 4;
        connectBillingClient();
    }

    /**
     * Code 3 selects the dietitian branch, which stores orderText and an instruction message in
     * the "orders" preferences.
     */
    private void onDietitianClicked(View view) {
        pendingAction = 3;
        connectBillingClient();
    }

    /**
     * Sets the same code 3 as the dietitian button, so a purchase made from here is recorded in
     * the dietitian branch.
     */
    private void onProButtonClicked(View view) {
        connectBillingClient();
        pendingAction = 3;
    }

    private void openProFeatures(View view)
    {
        startActivity(new Intent(this, ProFeatures.class));
    }

    /**
     * Stores rate state 4 under "key". onBackPressed shows the dialog only for state 3, so this
     * stops it from appearing on later visits.
     */
    private void onRateNoThanksClicked(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        rateState=4;
        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", rateState);
        editor.apply();
    }

    /**
     * Stores 0 under "key", which is also not 3, so later back presses skip the dialog and go to
     * the interstitial path.
     */
    private void onRateLaterClicked(AlertDialog dialog, View view) {
        finish();
        rateState=0;
        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", rateState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * While reviewState is 0 (no completed review flow), this starts the in-app review and leaves
     * the screen open until onReviewFlowFinished finishes it. Otherwise it stores rate state 4 and
     * opens the store page from playStoreUrl with ACTION_VIEW.
     */
    private void onRateStarsClicked(AlertDialog dialog, View view) {
        if(reviewState==0) {
                requestReview();
                dialog.dismiss();
            }
            else
            {

                dialog.dismiss();
                finish();
                rateState = 4;
                prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("key", rateState);
                editor.apply();
                Uri uri = Uri.parse(playStoreUrl);
                startActivity(new Intent(Intent.ACTION_VIEW,uri));
            }

    }

    /**
     * Behaves the same as the star row: the in-app review runs first, and the store page opens
     * only once reviewState is no longer 0.
     */
    private void onRateAwesomeClicked(AlertDialog dialog, View view) {
        if(reviewState==0) {
            requestReview();
            dialog.dismiss();
        }
        else
        {
            dialog.dismiss();
            finish();
            rateState = 4;
            prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", rateState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }
    }

    /**
     * A successful flow stores 3 under "key1", so later clicks on the rate dialog take the
     * store-page branch. A failed flow stores 0, so the review is tried again next time. The
     * screen finishes in both cases.
     */
    private void onReviewFlowFinished(Task flowTask) {
        if (flowTask.isSuccessful()) {
            reviewState = 3;
        } else {
            reviewState = 0;
        }
        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key1", reviewState);
        editor.apply();
        finish();
    }

    /**
     * When the ReviewInfo request fails, reviewState is reset only in memory. Nothing is written
     * and the screen is not finished.
     */
    private void onReviewInfoReady(ReviewManager manager, Task request) {
        if (request.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) request.getResult();
            Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(result -> onReviewFlowFinished(result));
        } else {
            reviewState = 0;
        }
    }
    /**
     * Called only when adsEnabled is true. It stores the loaded ad in interstitialAd, which
     * showInterstitialOrFinish checks on back. Both dismissal and show failure finish the screen
     * and clear the field, so a used ad is never shown again.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@androidx.annotation.NonNull InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@androidx.annotation.NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        finish();
                        interstitialAd = null;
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

    @Override
    public void onBackPressed() {
        // The dialog appears only when the persisted rate state is exactly 3. Every other value
        // goes to the ad-or-finish path.
        if(rateState==3)
        {
            showRateDialog();
        }
        else
        {
            showInterstitialOrFinish();
        }

    }

    /**
     * Builds a new client on each call, with this activity as the listener, so purchase results
     * arrive at onPurchasesUpdated. Response code 0 (OK) moves on to the product query. It is
     * called from onCreate and from each pre-query button handler.
     */
    private void connectBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // response code 0 means OK
                if (billingResult.getResponseCode() == 0) {
                   querySkuDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected()
            {
            }
        });
    }

    /**
     * With no loaded ad (ads disabled, load failed or still loading), the screen finishes at once.
     * When an ad is shown, the finish happens in its dismissal or failure callback instead.
     */
    private void showInterstitialOrFinish() {
        if(interstitialAd!=null)
        {
            interstitialAd.show(this);
        }
        else
        {
            finish();
        }
    }

    /**
     * Consume callback from handlePurchase; on success it repeats the pendingAction branch from
     * onPurchasesUpdated. Code 2 sets "stop_add" to false, so onCreate skips ads on later visits,
     * and code 1 sets "pro" to false. Both run only while the current flag is still true. Code 3
     * saves orderText and an instruction under "dietitian" and "info". Code 4 writes empty strings
     * for the diet-chart keys.
     */
    private void onBillingPurchaseResult(BillingResult result, String unusedToken) {
        if (result.getResponseCode() == 0) {
            int action = pendingAction;
            if (action == 2) {
                if(adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (action == 1) {
                if(proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (action == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", orderText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply updates the in-memory preference map at once, so these reads return the
                // values just written, not older ones.
                orderText = dietitianPrefs.getString("dietitian", " ");
                orderInfo = dietitianPrefs.getString("info", " ");
            } else if (action == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderText = dietChartPrefs.getString("diet.chart", "");
                orderInfo = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Launches the purchase flow for index 1 of the details list, which setupPurchaseButtons binds
     * to dietitianButton.
     */
    private void purchaseSecondSku(List skuList, View unused) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuList.get(1)).build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also uses index 1, the same product as purchaseSecondSku; setupPurchaseButtons binds it to
     * proButton.
     */
    private void purchaseDietChartSku(List skuList, View unused) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuList.get(1)).build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    TextView titleText, backActivityLink, nextActivityLink;

    BillingClient billingClient;
    InterstitialAd interstitialAd;
    /**
     * rateState mirrors "key" (3 shows the rate dialog; 0 and 4 do not). reviewState mirrors
     * "key1" (0 means the review flow has not completed, 3 means it has). adsDelay comes from the
     * "delay" preferences with a default of 1.
     */
    int adsDelay,rateState,reviewState;
    Button proButton, featuresButton, dietitianButton, dietChartButton;
    String appName,orderText,orderInfo;
    /**
     * dietitianPrefs and dietChartPrefs both open the same "orders" file, so the keys of both
     * products share one store.
     */
    SharedPreferences prefs, delayPrefs, paymentPrefs,unlockPrefs,dietitianPrefs,dietChartPrefs;
    ImageView promoImage, image1, image2, image3, image4;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.weight.gain.tips.diet_nutrition";
    LinearLayout adLayout1,adLayout2,adLayout3;
    /**
     * Read from "stop_add" with a default of true; true means ads load. It is boxed, and it is
     * filled in onCreate before any unboxing check.
     */
    Boolean adsEnabled;
    boolean proUnlocked;
    /**
     * Purchase context for the billing callbacks: 3 is the dietitian branch, 4 the diet chart, 1
     * and 2 the flags. 0 matches no branch, so nothing is written.
     */
    int pendingAction = 0;
    private AdView adView1;
    private AdView adView2;
    FrameLayout adPlaceholder;


    /**
     * On OK, writes the pendingAction branch, restarts the screen and consumes each purchase. A
     * cancel (1) only logs. Already owned (7) writes the same branch but neither restarts nor
     * consumes.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {
        // response codes: 0 = OK, 1 = user canceled, 7 = item already owned
        if (billingResult.getResponseCode() == 0) {

            int action = pendingAction;
            if (action == 2) {
                if(adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (action == 1) {
                if(proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (action == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", orderText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderText = dietitianPrefs.getString("dietitian", " ");
                orderInfo = dietitianPrefs.getString("info", " ");
            } else if (action == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderText = dietChartPrefs.getString("diet.chart", "");
                orderInfo = dietChartPrefs.getString("info1", "");
            }

            // Restarting with the same intent runs onCreate again, so ads and flags are rebuilt
            // from the preferences just written. The loop below still runs in this instance.
            finish();
            startActivity(getIntent());

            // Each purchase goes to handlePurchase, which consumes it so the product can be bought
            // again.
            if (purchaseList != null) {
                for (Object p : purchaseList) {
                    Purchase purchase = (Purchase) p;
                    handlePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a","a");
        } else if (billingResult.getResponseCode() == 7) {
            int action = pendingAction;
            if (action == 2) {
                if(adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (action == 1) {
                if(proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (action == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", orderText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderText = dietitianPrefs.getString("dietitian", " ");
                orderInfo = dietitianPrefs.getString("info", " ");
            } else if (action == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderText = dietChartPrefs.getString("diet.chart", "");
                orderInfo = dietChartPrefs.getString("info1", "");
            }
        }

    }

    /**
     * Requests details for two in-app product ids. The callback passes the result to
     * setupPurchaseButtons, which binds the buttons only on success.
     */
    public void querySkuDetails() {
        List<String> ids = new ArrayList();
        ids.add("dietitian.consultation");
        ids.add("diet.chart");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(ids).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
                    setupPurchaseButtons(billingResult, skuDetailsList);
                });
    }



    /**
     * The dialog cannot be cancelled, so the user must pick one of four actions, and each action
     * persists a rate state. If a view id is missing from the rateus layout, the exception is
     * caught and printed after the dialog is already showing.
     */
    public void showRateDialog()
    {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activity7.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout starLayout = dialog.findViewById(R.id.StarLinear);
            Button awesome = dialog.findViewById(R.id.bawesome);
            Button reason = dialog.findViewById(R.id.breason);
            Button later = dialog.findViewById(R.id.blater);
            starLayout.setOnClickListener(v -> onRateStarsClicked(dialog, v));
            awesome.setOnClickListener(v -> onRateAwesomeClicked(dialog, v));
            reason.setOnClickListener(v -> onRateNoThanksClicked(dialog, v));
            later.setOnClickListener(v -> onRateLaterClicked(dialog, v));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Requests ReviewInfo asynchronously. onReviewInfoReady then launches the review flow, and
     * onReviewFlowFinished persists the outcome.
     */
    public void requestReview()
    {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(r -> onReviewInfoReady(manager, r));
    }

    /**
     * Reads persisted rate, review, ad and unlock state before wiring views, because the handlers
     * and the ad block below depend on those values.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_7);
        promoImage=findViewById(R.id.promo);
        titleText = findViewById(R.id.text_weightmeasure);
        titleText.setText("Tips for Healthy Lifestyle");
        appName=getResources().getString(R.string.app_name);
        ImageView backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(this::onBackClicked);
        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        rateState=prefs.getInt("key",0);
        reviewState=prefs.getInt("key1",0);
        delayPrefs= getSharedPreferences("delay", Context.MODE_PRIVATE);
        adsDelay=delayPrefs.getInt("ads",1);
        paymentPrefs=getSharedPreferences("payment",Context.MODE_PRIVATE);
        adsEnabled=paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
        // Starts billing at creation, so a successful product query can rebind the purchase
        // buttons before the first click.
        connectBillingClient();
        dietitianPrefs = getSharedPreferences("orders", Context.MODE_PRIVATE);
        // Both pairs read from the "orders" file. The diet-chart reads below overwrite orderText
        // and orderInfo, so they end up holding the diet-chart values.
        orderText= dietitianPrefs.getString("dietitian", "");
        orderInfo= dietitianPrefs.getString("info","");
        dietChartPrefs = getSharedPreferences("orders", Context.MODE_PRIVATE);
        orderText= dietChartPrefs.getString("diet.chart", "");
        orderInfo= dietChartPrefs.getString("info1","");
        promoImage.setOnClickListener(this::openAboutUs);
        backActivityLink = findViewById(R.id.back_Activity);
        backActivityLink.setOnClickListener(this::openPreviousActivity);
        nextActivityLink = findViewById(R.id.Next_Activity);
        nextActivityLink.setOnClickListener(this::openNextActivity);
        image1 = findViewById(R.id.img1);
        image2 = findViewById(R.id.img2);
        image3 = findViewById(R.id.img3);
        image4 = findViewById(R.id.img4);
        image1.setImageResource(R.drawable.imgr1);
        image2.setImageResource(R.drawable.imgr2);
        image3.setImageResource(R.drawable.imgr3);
        image4.setImageResource(R.drawable.imgr4);
        dietitianButton = findViewById(R.id.btn);
        dietChartButton = findViewById(R.id.btn1);
        // Initial handlers only set a pendingAction code and reconnect. setupPurchaseButtons
        // replaces them once the product details arrive.
        dietChartButton.setOnClickListener(this::onDietChartClicked);
        proButton = findViewById(R.id.btn3);
        featuresButton = findViewById(R.id.btn4);
        dietitianButton = findViewById(R.id.btn);
        dietitianButton.setOnClickListener(this::onDietitianClicked);
        proButton.setOnClickListener(this::onProButtonClicked);
        featuresButton.setOnClickListener(this::openProFeatures);


        // All three ad containers start hidden. Each banner's onAdLoaded reveals its own view and
        // container, so a failed load leaves no empty space.
        adLayout1=findViewById(R.id.linearads1);
        adLayout1.setVisibility(View.GONE);
        adLayout2 =findViewById(R.id.linearads2);
        adLayout2.setVisibility(View.GONE);
        adLayout3 =findViewById(R.id.linearads3);
        adLayout3.setVisibility(View.GONE);
        // Ads, including the interstitial used on back, load only while "stop_add" is true, its
        // default.
        if(adsEnabled) {
            loadInterstitialAd();
            adView1=findViewById(R.id.adView1);
            adView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView1.loadAd(adRequest);
            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView1.setVisibility(View.VISIBLE);
                    adLayout1.setVisibility(View.VISIBLE);

                }
            });

            adView2=findViewById(R.id.adView2);
            adView2.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView2.loadAd(adRequest1);
            adView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView2.setVisibility(View.VISIBLE);
                    adLayout2.setVisibility(View.VISIBLE);

                }
            });
            adPlaceholder=findViewById(R.id.fl_adplaceholder);
            NativeAdHelper.loadNativeAd(this, adPlaceholder, adLayout3);
        }

    }

    /**
     * Setting resource 0 leaves each ImageView with no drawable, so the views stop holding their
     * images.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        image1.setImageResource(0);
        image2.setImageResource(0);
        image3.setImageResource(0);
        image4.setImageResource(0);

    }
    /**
     * Re-reads the ad and unlock flags on every start, so changes made on another screen are seen
     * on return. Already loaded ads are not removed.
     */
    @Override
    protected void onStart(){
        super.onStart();
        paymentPrefs=getSharedPreferences("payment",Context.MODE_PRIVATE);
        adsEnabled=paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
    }

    /**
     * Only purchases in state 1 (purchased) are consumed, so pending ones are skipped. The consume
     * result goes to onBillingPurchaseResult, which repeats the pendingAction branch.
     */
    void handlePurchase(Purchase purchase) {
        // purchase state 1 means purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) ->
                    onBillingPurchaseResult(billingResult, purchaseToken);
            billingClient.consumeAsync(params, listener);
        }
    }

}

/*
 * Shows seven yoga pose images, together with optional ads, a rate-us prompt and in-app purchases
 * for a dietitian consultation and a diet chart. Ads load in onCreate only while "stop_add" in the
 * "payment" preferences is true, which is its default. Back goes through the rate dialog when the
 * stored rating state is 3; otherwise it goes through a loaded interstitial whose dismissal
 * finishes the screen. The dietitian, consult and diet chart buttons set purchaseKind and
 * reconnect billing, and once product details arrive querySkuDetails gives them listeners that
 * launch the Play billing flow. onPurchasesUpdated and the consume callback in handlePurchase both
 * apply the grant chosen by purchaseKind to shared preferences.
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

public class Yoga_poses_to_gain_weight extends Activity implements PurchasesUpdatedListener {

    private AdView adView1, adView2;
    LinearLayout adsLayout1;
    LinearLayout adsLayout2;
    LinearLayout adsLayout3;

    ImageView poseImage1, poseImage2, poseImage3, poseImage4, poseImage5, poseImage6, poseImage7;
    TextView backActivityText;
    FrameLayout adPlaceholder;
    ImageView promoImage;
    SharedPreferences dietPrefs;
    SharedPreferences chartPrefs;
    SharedPreferences myPrefs;
    Button dietitianButton;
    Button proButton;
    Button consultButton;
    Button dietChartButton;

    String appName;

    int  adsDelay;
    InterstitialAd interstitialAd;
    /**
     * Boxed copy of "stop_add": true means ads are shown, and a purchase result with purchaseKind
     * 2 writes false.
     */
    Boolean adsStopped;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;

    String dietitianText;
    String infoText;

    /**
     * Mirrors "key1" in "My Pref": 0 until the in-app review launch succeeds, then 3; the rate
     * dialog uses it to choose between the in-app review and the store page.
     */
    int reviewState;
    SharedPreferences delayPrefs;

    /**
     * Mirrors "key" in "My Pref": 3 makes onBackPressed show the rate dialog, and the dialog
     * buttons store 4 or 0.
     */
    int rateState;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.weight.gain.tips.diet_nutrition";

    boolean proLocked;
    /**
     * Chooses which grant a purchase result applies: 1 pro unlock, 2 ad removal, 3 dietitian order
     * text, 4 diet chart entries; with 0 no branch matches and nothing is written.
     */
    int purchaseKind = 0;
    BillingClient billingClient;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoga_poses_to_gain_weight);

        promoImage = findViewById(R.id.promo);
        dietPrefs = getSharedPreferences("orders", 0);
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");

        // dietPrefs and chartPrefs open the same "orders" file, and the reads below replace the
        // two values just read, so dietitianText and infoText start as the "diet.chart" and
        // "info1" entries, or empty if absent.
        chartPrefs = getSharedPreferences("orders", 0);
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");

        appName = getResources().getString(R.string.app_name);
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        rateState = myPrefs.getInt("key",0);
        reviewState=myPrefs.getInt("key1",0);


        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", 0);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", 0);
        proLocked = unlockPrefs.getBoolean("pro", true);

        promoImage.setOnClickListener(this::onPromoClick);
        backActivityText =findViewById(R.id.back_Activity);
        backActivityText.setOnClickListener(this::onBackActivityClick);
        (findViewById(R.id.imgback)).setOnClickListener(this::onBackClick);




        // Connects once at start so the purchase listeners can be installed before the first tap;
        // each later click on the purchase buttons builds a new client and connects again.
        connectBilling();

        poseImage1 = findViewById(R.id.image1);
        poseImage2 = findViewById(R.id.image2);
        poseImage3 = findViewById(R.id.image3);
        poseImage4 = findViewById(R.id.image4);
        poseImage5 = findViewById(R.id.image5);
        poseImage6 = findViewById(R.id.image6);
        poseImage7 = findViewById(R.id.image7);


        poseImage1.setImageResource(R.drawable.c1);
        poseImage2.setImageResource(R.drawable.c2);
        poseImage3.setImageResource(R.drawable.c3);
        poseImage4.setImageResource(R.drawable.c4);
        poseImage5.setImageResource(R.drawable.c5);
        poseImage6.setImageResource(R.drawable.c6);
        poseImage7.setImageResource(R.drawable.c7);

        dietitianButton = findViewById(R.id.btn);
        dietChartButton = findViewById(R.id.btn1);
        dietChartButton.setOnClickListener(this::onDietChartClick);


        consultButton = findViewById(R.id.btn3);
        proButton = findViewById(R.id.btn4);


        dietitianButton = findViewById(R.id.btn);
        dietitianButton.setOnClickListener(this::onDietitianClick);

        consultButton.setOnClickListener(this::onConsultClick);
        proButton.setOnClickListener(this::onProClick);


        //Ads

        adsLayout1 = findViewById(R.id.linearads1);
        // The banner containers are shown only in their own onAdLoaded callbacks, and the third is
        // handed to NativeAdHelper; with ads turned off, all three stay hidden.
        adsLayout1.setVisibility(View.GONE);

        adsLayout2 = findViewById(R.id.linearads2);
        adsLayout2.setVisibility(View.GONE);

        adsLayout3 = findViewById(R.id.linearads3);
        adsLayout3.setVisibility(View.GONE);



        // Read once here; onStart rereads the flag, but ads already requested or shown in this
        // instance are not removed.
        if (adsStopped) {
            loadInterstitialAd();




            adView1 = findViewById(R.id.adView1);

            adView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView1.loadAd(adRequest1);
            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The AdView and its wrapper are made visible together, and only after a
                    // successful load.
                    adView1.setVisibility(View.VISIBLE);
                    adsLayout1.setVisibility(View.VISIBLE);
                }
            });

            adView2 = findViewById(R.id.adView2);
            adView2.setVisibility(View.GONE);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            adView2.loadAd(adRequest2);
            adView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView2.setVisibility(View.VISIBLE);
                    adsLayout2.setVisibility(View.VISIBLE);
                }
            });

            adPlaceholder = findViewById(R.id.fl_adplaceholder);


            NativeAdHelper.loadNativeAd(this, adPlaceholder, adsLayout3);

        }

    }



    private void onBackClick(View view) {
        onBackPressed();

    }


    /**
     * Marks the next purchase result as a dietitian order and reconnects; the purchase flow itself
     * starts only from the listener that querySkuDetails installs.
     */
    private void onDietitianClick(View view) {
        purchaseKind = 3;
        connectBilling();
    }

    private void onDietChartClick(View view) {
        purchaseKind = 4;
        connectBilling();

    }

    /**
     * purchaseKind is set after connectBilling returns, but the connection callback runs later, so
     * the value is in place before any purchase result arrives.
     */
    private void onConsultClick(View view) {
        connectBilling();
        purchaseKind = 3;
    }

    private void onProClick(View view) {
        Intent i = new Intent(this, ProFeatures.class);
        startActivity(i);
    }

    /**
     * Builds a fresh BillingClient each time and replaces the field, with this activity receiving
     * purchase updates; a successful setup reloads product details, and a disconnect is not
     * handled.
     */
    private void connectBilling() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult1) {
                if (billingResult1.getResponseCode() == 0) {
                    querySkuDetails();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }


    private void onPromoClick(View view) {
        Intent i2 = new Intent(this, Aboutus.class);
        startActivity(i2);
    }

    /**
     * super is never called: with rateState 3 the rate dialog decides what happens. Otherwise a
     * loaded interstitial is shown and its dismiss or show-failure callback finishes the screen,
     * and without one the screen finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (rateState == 3) {
            showRateDialog();
        } else {

            if (interstitialAd != null) {

                interstitialAd.show(Yoga_poses_to_gain_weight.this);
            } else {
                finish();
            }
        }
    }

    private void onBackActivityClick(View view) {
        // Opens Activity7 and finishes this screen so it does not stay beneath it.
        Intent i = new Intent(this, Activity7.class);
        startActivity(i);
        finish();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the interstitial_full_screen string resource; if loading
        // fails, interstitialAd stays null and back simply finishes.
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {

                interstitialAd = ad;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Finishing here completes the back press that showed the ad; clearing the
                        // field keeps the used ad from being shown again.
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


    @Override
    protected void onStart() {
        super.onStart();
        // Rereads the payment and unlock flags on every start, so values written by purchase
        // callbacks or by the unlock screen show up in adsStopped and proLocked.
        paymentPrefs = getSharedPreferences("payment", 0);
        adsStopped = paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs=getSharedPreferences("unlock",0);
        proLocked=unlockPrefs.getBoolean("pro",true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resource id 0 clears each ImageView, dropping its reference to the pose drawable when
        // the screen is destroyed.
        poseImage1.setImageResource(0);
        poseImage2.setImageResource(0);
        poseImage3.setImageResource(0);
        poseImage4.setImageResource(0);
        poseImage5.setImageResource(0);
        poseImage6.setImageResource(0);
        poseImage7.setImageResource(0);

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // Response 0 is OK, 1 USER_CANCELED and 7 ITEM_ALREADY_OWNED. OK applies the purchaseKind
        // grant, relaunches the screen and consumes the purchases, while already-owned only
        // applies the grant.
        if (billingResult.getResponseCode() == 0) {


            if (purchaseKind == 2) {
                if (adsStopped) {   //item purchased successfully
                    SharedPreferences.Editor editor1 = paymentPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                }

            } else if (purchaseKind == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();

                }

            } else if (purchaseKind == 3) {

                // Kind 3 stores the current dietitianText under "dietitian" with a fixed
                // instruction under "info", then reads both back into the fields, with a single
                // space as the fallback.
                SharedPreferences.Editor editor1 = dietPrefs.edit();
                editor1.putString("dietitian", dietitianText);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();

                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseKind == 4) {

                // Kind 4 writes empty strings to "diet.chart" and "info1" in the shared "orders"
                // file and copies them back, so dietitianText and infoText both end up empty.
                SharedPreferences.Editor editor1 = chartPrefs.edit();


                editor1.putString("diet.chart","");
                editor1.putString("info1","");
                editor1.apply();

                dietitianText = chartPrefs.getString("diet.chart","");

                infoText = chartPrefs.getString("info1","");
            }
            // The relaunch rebuilds the screen from the updated preferences; the consume calls
            // below still run in this finishing instance with its purchaseKind.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }

        }  else if (billingResult.getResponseCode() == 1) {

            // purchase canceled by the user
            Log.d("a", "a");
        }else if (billingResult.getResponseCode() == 7) {
            // item already owned, so grant it again


            if (purchaseKind == 2) {
                // Same grants as in the OK branch, but here the screen is not relaunched and
                // nothing is consumed.
                if (adsStopped) {
                    SharedPreferences.Editor editor1 = paymentPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                }
            } else if (purchaseKind == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();
                }
            } else if (purchaseKind == 3) {

                SharedPreferences.Editor editor1 = dietPrefs.edit();
                editor1.putString("dietitian", dietitianText);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();

                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseKind == 4) {

                SharedPreferences.Editor editor1 = chartPrefs.edit();


                editor1.putString("diet.chart","");
                editor1.putString("info1","");
                editor1.apply();

                dietitianText = chartPrefs.getString("diet.chart","");

                infoText = chartPrefs.getString("info1","");
            }
        }
    }


    /**
     * Requests review info and launches the Play In-App Review flow. A successful launch stores
     * reviewState 3 in "key1" and a failed one stores 0, and either way the screen finishes. If
     * the request itself fails, reviewState becomes 0 without being saved and the screen stays
     * open.
     */
    public void requestReviewFlow() {
        ReviewManager manager = ReviewManagerFactory.create(this);

        Task request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = (ReviewInfo) task.getResult();


                Task flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown.
                    if (task1.isSuccessful()) {
                        reviewState = 3;
                    } else {
                        reviewState = 0;
                    }

                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key1", reviewState);
                    editor.apply();
                    finish();
                });
            } else {
                // There was some problem, continue regardless of the result.
                reviewState = 0;
            }
        });


    }

    /**
     * Builds the custom rate dialog; because it cannot be cancelled, the user has to press a
     * button or the star row to close it.
     */
    public void showRateDialog() {

        try {

            AlertDialog alertDialog = new AlertDialog.Builder(Yoga_poses_to_gain_weight.this).create();
            // show() comes before setContentView because AlertDialog installs its own layout when
            // it is first shown, which would otherwise replace the custom one.
            alertDialog.show();
            alertDialog.setContentView(R.layout.rateus);
            alertDialog.setCancelable(false);

            final Button b1 = alertDialog.findViewById(R.id.bawesome);
            final Button b2 = alertDialog.findViewById(R.id.breason);
            final Button b3 = alertDialog.findViewById(R.id.blater);
            final LinearLayout linearstar=alertDialog.findViewById(R.id.StarLinear);
            // The star row and the first button behave alike. While reviewState is 0 they start
            // the in-app review; otherwise they store rateState 4, finish, and open the store
            // listing at storeUrl.
            linearstar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reviewState == 0) {
                        requestReviewFlow();
                        alertDialog.dismiss();
                    } else {
                        alertDialog.dismiss();
                        finish();
                        rateState = 4;
                        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("key", rateState);
                        editor.apply();


                        Uri uri = Uri.parse(storeUrl);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                    }

                }
            });


            b1.setOnClickListener(v -> {
                if (reviewState == 0) {
                    requestReviewFlow();
                    alertDialog.dismiss();
                }else {
                    alertDialog.dismiss();
                    finish();
                    rateState = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", rateState);
                    editor.apply();


                    Uri uri = Uri.parse(storeUrl);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });

            // The second button stores rateState 4, so later back presses skip the dialog, and
            // then closes the screen.
            b2.setOnClickListener(v -> {
                alertDialog.dismiss();
                finish();
                rateState = 4;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", rateState);
                editor.apply();
            });

            // For example, with "key" at 3 the first back press opens the dialog; pressing this
            // button stores 0, so on the next visit back goes to the interstitial or finishes
            // instead.
            b3.setOnClickListener(v -> {
                finish();
                rateState = 0;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", rateState);
                editor.apply();
                alertDialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes a completed purchase by its token and skips pending ones; on success it applies the
     * purchaseKind grant again, with the same preference writes as onPurchasesUpdated.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, outToken) -> {
                if (billingResult.getResponseCode() == 0) {

                    if (purchaseKind == 2) {
                        if (adsStopped) {
                            SharedPreferences.Editor editor1 = paymentPrefs.edit();
                            editor1.putBoolean("stop_add", false);
                            editor1.apply();
                        }

                    } else if (purchaseKind == 1) {
                        if (proLocked) {
                            SharedPreferences.Editor editor1 = unlockPrefs.edit();
                            editor1.putBoolean("pro", false);
                            editor1.apply();

                        }
                    } else if (purchaseKind == 3) {

                        SharedPreferences.Editor editor1 = dietPrefs.edit();
                        editor1.putString("dietitian", dietitianText);
                        editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor1.apply();

                        dietitianText = dietPrefs.getString("dietitian", " ");
                        infoText = dietPrefs.getString("info", " ");
                    } else if (purchaseKind == 4) {

                        SharedPreferences.Editor editor1 = chartPrefs.edit();


                        editor1.putString("diet.chart","");
                        editor1.putString("info1","");
                        editor1.apply();

                        dietitianText = chartPrefs.getString("diet.chart","");

                        infoText = chartPrefs.getString("info1","");
                    }

                }

            };

            billingClient.consumeAsync(consumeParams, listener);

        }
    }

    /**
     * Queries both in-app products and, on success with a non-null list, replaces the listeners of
     * the dietitian, consult and diet chart buttons. The buttons pick entries by position (index 1
     * for dietitian and consult, index 0 for the diet chart), so they depend on the order of the
     * returned list; any exception while launching is only printed.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");

        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, skuDetailsList) -> {
            // Process the result.
            if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {


                dietitianButton.setOnClickListener(v -> {
                    try {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                .build();

                        billingClient.launchBillingFlow(this, flowParams).getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                consultButton.setOnClickListener(v -> {
                    try {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                .build();


                        billingClient.launchBillingFlow(this, flowParams).getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                dietChartButton.setOnClickListener(v -> {
                    try {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                .build();


                        billingClient.launchBillingFlow(this, flowParams).getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }




}

/*
 * An Android screen that shows content, banner, native and interstitial ads, sells two in-app
 * products through the Play Billing library, and asks for a rating when the user leaves. onCreate
 * reads stored flags from several SharedPreferences files, opens a billing connection, wires the
 * buttons, and loads ads only while the "stop_add" flag in "payment" is true. Once billing
 * connects, querySkuDetails rebinds the purchase buttons to launch the billing flow directly. The
 * field moveTo tells onPurchasesUpdated and the consume listener which preference keys to write.
 * Back navigation shows the rate dialog when rateState is 3, and otherwise leaves through an
 * interstitial ad.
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
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.weight.gain.tips.diet_nutrition.R;

import java.util.ArrayList;
import java.util.List;

import ads.NativeAdHelper;

public class Pre_Post_eat extends Activity implements PurchasesUpdatedListener {
    /**
     * rateState mirrors "key" in "My Pref": the value 3 makes back open the rate dialog, and the
     * dialog buttons store 0 or 4. adDelay is read from "delay"/"ads" with a default of 1.
     */
    int rateState,adDelay;
    /**
     * Mirrors "key1" in "My Pref"; 0 makes the awesome and star buttons start the in-app review
     * flow, and requestReview stores 3 after a successful flow.
     */
    int rate;
    String name,uri="https://play.google.com/store/apps/details?id=com.weight.gain.tips.diet_nutrition";
    Button dietitianButton,dietChartButton,dietitianAltButton,proButton;
    private AdView mAdView;
    private AdView mAdView1;
    InterstitialAd mInterstitialAd;
    SharedPreferences sp,s1;
    ImageView diet;
    BillingClient billingClient;
    /**
     * add mirrors "pro" in "unlock" and pay mirrors "stop_add" in "payment"; both default to true,
     * the purchase handlers write false, and onStart rereads both.
     */
    boolean add;
    Boolean pay;
    String dietName,dietData;
    LinearLayout adsLayout1,adsLayout2,adsLayout3;
    FrameLayout frameLayout;
    TextView back,next;
    /**
     * Stored under "info" in "orders" after a dietitian purchase.
     */
    String message="you need to email this order number to our support team.Please press following Button to send us your order number :-";
    /**
     * Selects the preference writes done after a purchase: the select methods set 3 (dietitian) or
     * 4 (diet chart), the handlers also branch on 1 and 2, and 0 matches no branch.
     */
    int moveTo=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_post_eat);

        diet = findViewById(R.id.promo);

        // sp and s1 open the same "orders" file, so the second pair of reads overwrites dietName
        // and dietData with the diet chart values.
        sp = getSharedPreferences("orders",0);
        dietName = sp.getString("dietitian","");
        dietData = sp.getString("info","");

        s1 = getSharedPreferences("orders",0);
        dietName= s1.getString("diet.chart","");
        dietData= s1.getString("info1","");

        name = getResources().getString(R.string.app_name);

        rateState = getSharedPreferences("My Pref", MODE_PRIVATE).getInt("key", 0); // getting Integer
        rate = getSharedPreferences("My Pref", MODE_PRIVATE).getInt("key1", 0);
        adDelay = getSharedPreferences("delay",MODE_PRIVATE).getInt("ads",1);
        pay = getSharedPreferences("payment",0).getBoolean("stop_add",true);
        add = getSharedPreferences("unlock",0).getBoolean("pro",true);
        // The billing callbacks arrive later on the main thread, after the click listeners below
        // are set, so querySkuDetails can replace them once products load.
        startConnection();


        diet.setOnClickListener(view -> openAboutUs(view));
        back = findViewById(R.id.back_Activity);
        back.setOnClickListener(view -> openActivity4(view));
        next = findViewById(R.id.Next_Activity);
        next.setOnClickListener(view -> openProteinCarbs(view));

        dietitianButton = findViewById(R.id.btn);
        dietChartButton = findViewById(R.id.btn1);
        dietChartButton.setOnClickListener(view -> selectDietChart(view));
        dietitianAltButton = findViewById(R.id.btn3);
        proButton = findViewById(R.id.btn4);
        dietitianButton = findViewById(R.id.btn);
        dietitianButton.setOnClickListener(view -> selectDietitian(view));
        dietitianAltButton.setOnClickListener(view -> selectDietitianAlt(view));
        proButton.setOnClickListener(view -> openProFeatures(view));




        ImageView imageView = findViewById(R.id.imgback);
        imageView.setOnClickListener(view -> goBack(view));

        // All three ad containers start hidden and are shown only when their ad loads, so a failed
        // or skipped load leaves no empty space.
        adsLayout1 = findViewById(R.id.linearads1);
        adsLayout1.setVisibility(View.GONE);

        adsLayout2 = findViewById(R.id.linearads2);
        adsLayout2.setVisibility(View.GONE);

        adsLayout3 = findViewById(R.id.linearads3);
        adsLayout3.setVisibility(View.GONE);

        // Because pay defaults to true, ads load on a fresh install until a purchase stores false
        // under "stop_add".
        if (pay) {

            loadAdInter();

            //here using adViews
            mAdView = findViewById(R.id.adView1);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() { @Override public void onAdLoaded() { super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE); adsLayout1.setVisibility(View.VISIBLE);
            }});

            mAdView1 = findViewById(R.id.adView2);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
            mAdView1.setAdListener(new AdListener() { @Override public void onAdLoaded() { super.onAdLoaded();
                mAdView1.setVisibility(View.VISIBLE); adsLayout2.setVisibility(View.VISIBLE);
            }});

            //here I am using native ad

            frameLayout = findViewById(R.id.fl_adplaceholder);
            NativeAdHelper.loadNativeAd(this, frameLayout, adsLayout3);
        }

    }

    private void loadAdInter() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Both the dismiss and the failed-to-show callbacks finish the activity, because showing
        // this ad is the exit path for back. Clearing the field afterwards makes a later
        // showInterstitial finish at once. A failed load leaves the field null.
        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) { mInterstitialAd = interstitialAd;

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish(); //it will finish activity after exiting ad .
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

    private void showInterstitial() {
        // With no loaded ad, back finishes immediately; otherwise the activity finishes from the
        // ad callbacks once the ad closes.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Pre_Post_eat.this);
        } else {
            finish();
        }

    }

    private void startConnection() {
        // Each call builds a new client and replaces the field. setListener(this) routes purchase
        // results to onPurchasesUpdated.
        billingClient = BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup. A disconnect is ignored; the
                // next select call reconnects.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }

        });
    }

    @SuppressLint("WrongConstant")
    private void purchase1(List skuDetailsList, View view) {
        // Launches the purchase for element 0 of the returned list, whichever product that is. The
        // outcome arrives later through onPurchasesUpdated. An empty list throws, and the
        // exception is caught and printed.
        try{
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            int responseCode = billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void purchase2(List skuDetailsList, View view) {
        // Same as purchase1 but for element 1, so a list with fewer than two entries throws
        // IndexOutOfBoundsException, which is caught and printed.
        try{
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            int responseCode = billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // queries the in-app products and binds the purchase buttons to them
    public void querySkuDetails() {
        // Both product ids are queried as one-time "inapp" products in a single request.
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");

        billingClient.querySkuDetailsAsync(
                params.build(),
                (billingResult, skuDetailsList) -> {

                    // Only on an OK result with a non-null list are the buttons rebound; otherwise
                    // they keep the select listeners, which set moveTo and reconnect.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {


                        // Set up purchase buttons to launch billing flow
                        dietitianButton.setOnClickListener(view -> purchase2(skuDetailsList, view));
                        dietitianAltButton.setOnClickListener(view -> purchase2(skuDetailsList, view));
                        dietChartButton.setOnClickListener(view -> purchase1(skuDetailsList, view));
                    }



                });
    }

    private void selectDietitian(View view) {
        // moveTo is set before reconnecting; a later successful purchase then takes the dietitian
        // branch that writes "dietitian" and "info".
        moveTo=3;
        startConnection();
    }

    private void selectDietChart(View view) {
        moveTo=4;
        startConnection();
    }

    private void selectDietitianAlt(View view) {
        // startConnection returns before setup finishes, so setting moveTo after it still happens
        // before any billing callback.
        startConnection();
        moveTo=3;
    }






    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        // Returns true if any non-null purchase is PURCHASED. Example: [PENDING, PURCHASED] gives
        // true; null, an empty list or only PENDING gives false.
        if (purchases == null) return false;
        for (Purchase purchase : purchases) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) return true;
        }
        return false;
    }

    void handlePurchase(Purchase purchase) {
        // Only PURCHASED purchases are consumed. Consuming makes the one-time product buyable
        // again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult1, purchaseToken) -> {
                // After a successful consume, the same per-moveTo writes as in onPurchasesUpdated
                // run again. In branches 2 and 1 they are skipped when the flag is already false.
                if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if(moveTo==2) {
                        if (!pay)return;
                        SharedPreferences s1 = getSharedPreferences("payment",0);
                        SharedPreferences.Editor e = s1.edit();
                        e.putBoolean("stop_add", false);  // set false
                        e.apply();
                    }else if(moveTo==1){
                        if(!add)return;
                        SharedPreferences s1 = getSharedPreferences("unlock",0);
                        SharedPreferences.Editor e = s1.edit();
                        e.putBoolean("pro", false);  // set false
                        e.apply();
                    }else if(moveTo==3){
                        SharedPreferences s1 = getSharedPreferences("orders",0);
                        SharedPreferences.Editor e = s1.edit();
                        e.putString("dietitian", dietName);
                        e.putString("info", message);
                        e.apply();
                        // apply() updates the in-memory preferences at once, and sp reads the same
                        // "orders" file. dietName therefore keeps the value just written, and
                        // dietData becomes message.
                        dietName = sp.getString("dietitian"," ");
                        dietData = sp.getString("info"," ");
                    }else if(moveTo==4){
                        SharedPreferences s1 = getSharedPreferences("orders",0);
                        SharedPreferences.Editor e = s1.edit();
                        // The diet chart branch writes empty strings, so both dietName and
                        // dietData end up as "".
                        e.putString("diet.chart", "");
                        e.putString("info1", "");
                        e.apply();
                        dietName = s1.getString("diet.chart","");
                        dietData = s1.getString("info1","");
                    }
                }
            };

            // The result is delivered asynchronously to the listener above, which reads moveTo at
            // that time.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK, the per-moveTo writes run only when some purchase is PURCHASED. The restart and
        // the consume calls below run for any OK result. Example: a PENDING-only list writes
        // nothing, restarts the screen, and handlePurchase skips the pending purchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (!hasCompletedPurchase(purchases)) {
                // a pending or missing purchase grants nothing yet
            } else if(moveTo==2){
                if (pay) {
                    SharedPreferences s1 = getSharedPreferences("payment",0);
                    SharedPreferences.Editor e = s1.edit();
                    e.putBoolean("stop_add", false);  // set false
                    e.apply();
                }
            }else if(moveTo==1){
                if (add) {
                    SharedPreferences s1 = getSharedPreferences("unlock",0);
                    SharedPreferences.Editor e = s1.edit();
                    e.putBoolean("pro", false);  // set false
                    e.apply();
                }
            }else if(moveTo==3){
                SharedPreferences s1 = getSharedPreferences("orders",0);
                SharedPreferences.Editor e = s1.edit();
                e.putString("dietitian", dietName);
                e.putString("info", message);
                e.apply();
                dietName = sp.getString("dietitian"," ");
                dietData = sp.getString("info"," ");
            }else if(moveTo==4){
                SharedPreferences s1 = getSharedPreferences("orders",0);
                SharedPreferences.Editor e = s1.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietName = s1.getString("diet.chart","");
                dietData = s1.getString("info1","");
            }
            // restart the activity
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if(moveTo==2){
                if (!pay)return;
                SharedPreferences s1 = getSharedPreferences("payment",0);
                SharedPreferences.Editor e = s1.edit();
                e.putBoolean("stop_add", false);  // set false
                e.apply();
            }else if(moveTo==1){
                if(!add)return;
                SharedPreferences s1 = getSharedPreferences("unlock",0);
                SharedPreferences.Editor e = s1.edit();
                e.putBoolean("pro", false);  // set false
                e.apply();
            }else if(moveTo==3){
                SharedPreferences s1 = getSharedPreferences("orders",0);
                SharedPreferences.Editor e = s1.edit();
                e.putString("dietitian", dietName);
                e.putString("info", message);
                e.apply();
                dietName = sp.getString("dietitian"," ");
                dietData = sp.getString("info"," ");
            }else if(moveTo==4){
                SharedPreferences s1 = getSharedPreferences("orders",0);
                SharedPreferences.Editor e = s1.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietName = s1.getString("diet.chart","");
                dietData = s1.getString("info1","");
            }

        }
    }


    public void requestReview() {
        // The review flow starts only after requestReviewFlow succeeds. If that request fails,
        // rate is reset only in memory and the activity stays open.
        ReviewManager manager = ReviewManagerFactory.create(Pre_Post_eat.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();

                    Task<Void> flow = manager.launchReviewFlow(Pre_Post_eat.this, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // The flow has finished. The API does not indicate whether the user
                            // reviewed or not, or even whether the review dialog was shown. Thus, no
                            // matter the result, we continue our app flow.
                            if (task.isSuccessful()){
                                // A successful flow stores 3 under "key1", so later awesome and
                                // star clicks open the store page instead. In either case the
                                // activity finishes after the flow.
                                rate = 3;
                            }
                            else rate = 0;

                            SharedPreferences prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("key1", rate);
                            editor.apply();
                            finish(); } });
                } else {
                    // Update the condition for showing the ratings dialog
                    rate = 0;
                }
            }

        });

    }
    public void showRateDialog() {

        try {
                // setContentView runs after show() so the custom layout replaces the content the
                // dialog installs when first shown. The dialog is not cancelable, so the user must
                // pick an option. A missing view id gives null, and the resulting exception is
                // caught.
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.setContentView(R.layout.rateus);
                dialog.setCancelable(false);
                TextView bawesome = dialog.findViewById(R.id.bawesome);
                TextView breason = dialog.findViewById(R.id.breason);
                TextView blater = dialog.findViewById(R.id.blater);
                LinearLayout StarLinear = dialog.findViewById(R.id.StarLinear);
                StarLinear.setOnClickListener(view -> onStarsClicked(dialog, view));
                bawesome.setOnClickListener(view -> onAwesomeClicked(dialog, view));
                breason.setOnClickListener(view -> onReasonClicked(dialog, view));
                blater.setOnClickListener(view -> onLaterClicked(dialog, view));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores 0 under "key", so later back presses skip the dialog and leave through the
     * interstitial. dismiss still runs after finish().
     */
    private void onLaterClicked(AlertDialog dialog, View v) {

        finish();
        rateState = 0;
        // these texts are used to store user click for laters
        SharedPreferences prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", rateState); //important
        editor.apply();
        dialog.dismiss();

    }
    /**
     * Stores 4 under "key", which also stops the dialog from reappearing on back, then closes the
     * screen.
     */
    private void onReasonClicked(AlertDialog dialog, View v) {

        dialog.dismiss();
        finish();
        rateState = 4;
        SharedPreferences prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", rateState); //important
        editor.apply();


    }

    /**
     * With rate 0, the in-app review flow is started and the dialog is dismissed without
     * finishing, because requestReview finishes once its flow completes. Otherwise 4 is stored and
     * the store page opens in a viewer.
     */
    private void onAwesomeClicked(AlertDialog dialog, View v) {
        if (rate==0){
            requestReview();
        dialog.dismiss();
        }
        else {
            dialog.dismiss();
            finish();
            rateState = 4;
            // these texts are used to store user click for awesome
            SharedPreferences prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", rateState); //important
            editor.apply();
            Uri uri = Uri.parse(this.uri);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        }


    }

    /**
     * Same handling as the awesome button: in-app review while rate is 0, otherwise store 4 and
     * open the store page.
     */
    private void onStarsClicked(AlertDialog dialog, View v) {
        if (rate==0){
            requestReview();
            dialog.dismiss();
        }
        else {
            dialog.dismiss();
            finish();
            rateState = 4;
            // these texts are used to store user click for awesome
            SharedPreferences prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", rateState); //important
            editor.apply();
            Uri uri = Uri.parse(this.uri);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }





    /**
     * Sends the image click through the same back logic as the system back button.
     */
    private void goBack(View view) {

        onBackPressed();

    }


    private void openAboutUs(View view) {
        startActivity(new Intent(this,Aboutus.class));
    }

    /**
     * Finishing here keeps this screen off the back stack when moving to the previous screen.
     */
    private void openActivity4(View view) {
        startActivity(new Intent(this,Activity4.class));
        finish();
    }

    /**
     * Finishes for the same reason when moving forward.
     */
    private void openProteinCarbs(View view) {
        startActivity(new Intent(this,Protein_Carbohydrates.class));
        finish();
    }

    /**
     * This screen stays in the stack, and onStart rereads the purchase flags on return.
     */
    private void openProFeatures(View view) {
        startActivity(new Intent(this,ProFeatures.class));
    }

    /**
     * super.onBackPressed is never called: the activity closes through the dialog buttons, the
     * interstitial callbacks, or showInterstitial's direct finish.
     */
    @Override
    public void onBackPressed() {

        if(rateState==3){
            showRateDialog();
        }else showInterstitial();


    } @Override
    protected void onStart() {
        // Rereads both flags on each start so changes made on other screens are seen. Ads already
        // loaded in onCreate stay on screen.
        super.onStart();
        pay = getSharedPreferences("payment",0).getBoolean("stop_add",true);
        add = getSharedPreferences("unlock",0).getBoolean("pro", true);

    }
}

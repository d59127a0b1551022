/*
 * Shows an information screen about underweight with four images, and also hosts in-app purchases,
 * an exit rating prompt and ads. For billing, startBillingConnection builds a client and, once
 * setup succeeds, queryProducts asks for two products. setupPurchaseButtons then rebinds three
 * buttons to launch purchase flows. onPurchasesUpdated writes a preference chosen by purchaseType,
 * restarts the activity and consumes each purchase, after which onPurchaseConsumed repeats the
 * same write. A back press shows the rating dialog when the stored "key" value is 3; otherwise it
 * shows a loaded interstitial or finishes. Ads load only while "stop_add" is true.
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

public class Activity1 extends Activity implements PurchasesUpdatedListener  {

    BillingClient billingClient;
    Button chartButton, dietitianButton, chartLinkButton,proButton;
    ImageView promoImage,weightImage1,weightImage2,weightImage3,weightImage4;
    String orderNumber;
    String infoMessage;
    /**
     * Chooses which preference write the purchase callbacks perform: 1 clears "pro", 2 clears
     * "stop_add", 3 stores the dietitian order text, and 4 blanks the diet chart entries. The
     * value 0 matches no branch, so a purchase made while it is 0 writes nothing.
     */
    int purchaseType = 0;
    TextView measureText;
    String appName;
    TextView nextText;
    InterstitialAd interstitialAd;
    /**
     * True, the default, means ads are still shown. It is also a guard, so type 2 purchases write
     * false only while it is true.
     */
    Boolean adsStopped;
    /**
     * Defaults to true. It is cleared by a type 1 purchase and reread in onStart.
     */
    boolean proUnlocked;
    LinearLayout adsLayout1, adsLayout2, adsLayout3;
    private AdView adView1,adView2 ;
    FrameLayout adPlaceholder;

    // Shared Preferences
    SharedPreferences dietitianPrefs,dietChartPrefs ,paymentPrefs, unlockPrefs, delayPrefs;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_1);
        promoImage = findViewById(R.id.promo);
        measureText=findViewById(R.id.text_weightmeasure);
        measureText.setText("What is Thinness or Underweight?");
        dietitianPrefs  = getSharedPreferences("orders", MODE_PRIVATE);
        // Both reads use the same "orders" file, and the next two lines overwrite these fields.
        // After onCreate, orderNumber and infoMessage therefore hold the "diet.chart" and "info1"
        // values, or "" when those keys are absent.
        orderNumber=dietitianPrefs.getString("dietitian", "");
        infoMessage=dietitianPrefs.getString("info", "");
        dietChartPrefs  = getSharedPreferences("orders", MODE_PRIVATE);
        orderNumber=dietChartPrefs.getString("diet.chart", "");
        infoMessage=dietChartPrefs.getString("info1", "");
        appName = getResources().getString(R.string.app_name);
        // Rating
        appPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // onBackPressed shows the rating dialog only when this is 3. The rating handlers later
        // store 4 or 0 here.
        exitState = appPrefs.getInt("key", DEFAULT_VALUE_0);
        // 0 means the rating buttons try the in-app review flow. 3 is saved after a successful
        // review flow and sends later rating taps to the store page instead.
        rateStatus = appPrefs.getInt("key1", DEFAULT_VALUE_0);

        // Ads
        delayPrefs = getSharedPreferences("delay",MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", DEFAULT_VALUE_1);
        paymentPrefs = getSharedPreferences("payment",MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro",true);

        ImageView backImage=findViewById(R.id.back);
        backImage.setOnClickListener(view -> goBack(view));
        promoImage.setOnClickListener(view -> openAboutUs(view));

        nextText = findViewById(R.id.Next_Activity);
        nextText.setOnClickListener(view -> openFastWeightGain(view));

        weightImage1 = findViewById(R.id.img1);
        weightImage2 = findViewById(R.id.img2);
        weightImage3 = findViewById(R.id.img3);
        weightImage4 = findViewById (R.id.img4);

        weightImage1.setImageResource (R.drawable.imgw1);
        weightImage2.setImageResource (R.drawable.imgw2);
        weightImage3.setImageResource (R.drawable.imgw3);
        weightImage4.setImageResource (R.drawable.imgw4);

        // Connecting at creation lets setupPurchaseButtons replace the click listeners below as
        // soon as product details arrive.
        startBillingConnection();

        chartButton = findViewById(R.id.btn);
        dietitianButton = findViewById(R.id.btn1);
        // These first listeners only set purchaseType and reconnect. Once setupPurchaseButtons
        // rebinds the buttons, taps no longer change purchaseType, so it keeps the value from the
        // last tap on these listeners, or 0.
        dietitianButton.setOnClickListener(view -> chooseDietChartPurchase(view));
        chartLinkButton = findViewById(R.id.btn3);
        proButton=findViewById(R.id.btn4);
        chartButton=findViewById(R.id.btn);
        chartButton.setOnClickListener(view -> chooseDietitianPurchase(view));
        chartLinkButton.setOnClickListener(view -> restoreDietitianPurchase(view));
        proButton.setOnClickListener(view -> openProFeatures(view));



        // Ads
        adsLayout1 = findViewById(R.id.linearads1);
        adsLayout1.setVisibility(View.GONE);
        adsLayout2 = findViewById(R.id.linearads2);
        adsLayout2.setVisibility(View.GONE);
        adsLayout3 = findViewById(R.id.linearads3);
        adsLayout3.setVisibility(View.GONE);
        // All three ad containers stay hidden unless this branch runs and an ad loads into them.
        if ( adsStopped) {
            loadInterstitial();
            adView1 = findViewById(R.id.adView1);
            adView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView1.loadAd(adRequest);
            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView1.setVisibility(View.VISIBLE);
                    adsLayout1.setVisibility(View.VISIBLE);
                }
            });

            adView2 = findViewById(R.id.adView2);
            adView2.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView2.loadAd(adRequest1);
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
    private void goBack(View view){
        onBackPressed();
    }

    private void openAboutUs(View view){
        Intent intent=new Intent(this, Aboutus.class );
        startActivity(intent);
    }

    private void openFastWeightGain(View view){
        Intent intent=new Intent(this, Fast_weight_gain.class);
        startActivity(intent);
        // Finishing here means back from the next screen does not return to this one.
        finish();
    }

    private void chooseDietChartPurchase(View view){
        purchaseType = 4;
        startBillingConnection();
    }

    private void chooseDietitianPurchase(View view){
        purchaseType = 3;
        startBillingConnection();
    }

    private void restoreDietitianPurchase(View view){
        startBillingConnection();
        purchaseType = 3;
    }

    private void openProFeatures(View view){
        Intent intent=new Intent(this, ProFeatures.class );
        startActivity(intent);
    }
    /**
     * Response code 0 is OK. On any other code or a null list, the buttons keep their earlier
     * listeners. Two buttons buy the product at index 1 and one buys the product at index 0.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList){
        if (billingResult.getResponseCode()== 0 && skuDetailsList!=null ){
        chartButton.setOnClickListener(view -> buyDietChart(skuDetailsList,view));
        chartLinkButton.setOnClickListener(view -> buyDietChartAlt(skuDetailsList,view));
        dietitianButton.setOnClickListener(view -> buyDietitian(skuDetailsList,view));
    }
}

  //Rate Dialog
    int exitState, rateStatus;
    /**
     * The "My Pref" file holds "key" (exit state) and "key1" (rating status).
     */
    SharedPreferences appPrefs;
    private static final int DEFAULT_VALUE_0 = 0;
    private static final int DEFAULT_VALUE_1 = 1;
    int adDelay;
    /**
     * Opened by the rating buttons once rateStatus is no longer 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.weight.gain.tips.diet_nutrition";

    /**
     * The back image also arrives here through goBack, so both exits pass through the rating check
     * and the interstitial.
     */
    @Override
    public void onBackPressed() {
        if (exitState == 3) {
            showRateDialog();
        }
        else {
            exitOrShowAd();
        }
    }

    /**
     * show() comes before setContentView because AlertDialog sets up its own content when first
     * shown, which would replace a layout set earlier. The dialog cannot be cancelled, so the user
     * must press one of its views. Any exception, such as a missing view id, is printed and the
     * activity stays open.
     */
    public void showRateDialog() {
        try {
            final AlertDialog ratingDialog = new AlertDialog.Builder(this).create();
            ratingDialog.show();
            ratingDialog.setContentView(R.layout.rateus);
            ratingDialog.setCancelable(false);
            Button rateBawesome = ratingDialog.findViewById(R.id.bawesome);
            Button rateBreason = ratingDialog.findViewById(R.id.breason);
            Button rateBlater = ratingDialog.findViewById(R.id.blater);
            LinearLayout rateStars = ratingDialog.findViewById(R.id.StarLinear);

            rateStars.setOnClickListener(view -> onRateStars(ratingDialog, view));
            rateBawesome.setOnClickListener(view -> onRateAwesome(ratingDialog, view));
            rateBreason.setOnClickListener(view -> onRateReason(ratingDialog, view));
            rateBlater.setOnClickListener(view -> onRateNever(ratingDialog, view));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trace with rateStatus 0: the review flow starts, the dialog closes, and the activity
     * finishes only when that flow completes. Otherwise 4 is stored under "key" so the dialog no
     * longer appears (4 is not 3), and the store page opens.
     */
    private void onRateStars(AlertDialog ratingDialog, View v) {
        if (rateStatus == 0) {
            requestReviewFlow();
            ratingDialog.dismiss();
        }
        else {
            ratingDialog.dismiss();
            finish();
            // Disable rate dialog flag
            exitState = 4;
            appPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            // Open app in Google Play Store
            Uri webPage = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
            startActivity(intent);
        }
    }

    /**
     * Behaves exactly like onRateStars.
     */
    private void onRateAwesome(AlertDialog ratingDialog, View v) {
        if (rateStatus == 0) {
            requestReviewFlow();
            ratingDialog.dismiss();
        }
        else {
            ratingDialog.dismiss();
            finish();
            // Disable rate dialog flag
            exitState = 4;
            appPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            // Open app in Google Play Store
            Uri webPage = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
            startActivity(intent);
        }
    }

    /**
     * Stores 4 so the dialog stops appearing, and closes without opening the store.
     */
    private void onRateReason(AlertDialog ratingDialog, View v) {
        ratingDialog.dismiss();
        finish();
        // Disable rate dialog flag
        exitState = 4;
        appPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Stores 0, which also keeps the dialog from appearing until "key" is set back to 3.
     */
    private void onRateNever(AlertDialog ratingDialog, View v) {
        finish();
        // Disable rate dialog flag
        exitState = 0;
        appPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        ratingDialog.dismiss();
    }

    /**
     * Two asynchronous steps: first get a ReviewInfo, then requestReview launches the flow with
     * it.
     */
    public void requestReviewFlow() {
        ReviewManager manager = ReviewManagerFactory.create (this);
        Task request = manager.requestReviewFlow ();
        request.addOnCompleteListener (task -> requestReview(manager, task));
    }

    private void requestReview(ReviewManager manager, Task task) {
        if (task.isSuccessful ()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult ();
            Task flow = manager.launchReviewFlow (this, reviewInfo);
            flow.addOnCompleteListener (flowTask -> onReviewFlowDone(flowTask));
        } else {
            // On failure nothing is saved and the activity stays open after the dialog was
            // dismissed.
            rateStatus = DEFAULT_VALUE_0;
        }
    }

    /**
     * The result is saved under "key1" so later launches read it into rateStatus. The activity
     * finishes whether the flow succeeded or not.
     */
    private void onReviewFlowDone(Task task) {
        if (task.isSuccessful ()) {
            rateStatus = 3;
        } else {
            rateStatus = DEFAULT_VALUE_0;
        }
        appPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = appPrefs.edit();  // save rating status
        editor.putInt("key1", rateStatus);
        editor.apply();
        finish();
    }

    // Ads
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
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
     * Each call builds a new client, which becomes the one later purchase flows use. Purchase
     * results go to onPurchasesUpdated through setListener(this). Product details are queried only
     * when setup returns code 0, and disconnects are ignored.
     */
    private void startBillingConnection(){
        billingClient = BillingClient.newBuilder (this)
                .enablePendingPurchases()
                .setListener(this)
                .build ();

        billingClient.startConnection (new BillingClientStateListener () {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0){
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void exitOrShowAd() {
            if (interstitialAd != null) {
                interstitialAd.show(this);
        }
        else {
            finish();
        }
    }

    /**
     * Runs after consumeAsync and repeats the same purchaseType writes as onPurchasesUpdated when
     * the consume returns code 0.
     */
    private void onPurchaseConsumed(BillingResult eeBillingResult, String purchaseToken) {
        // Called when the acknowledge request completes
        if (eeBillingResult.getResponseCode() == 0) {
            if (purchaseType == 2 && adsStopped) {
                paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
                SharedPreferences.Editor Editor = paymentPrefs.edit();
                Editor.putBoolean("stop_add", false);
                Editor.apply();
            } else if (purchaseType == 1 && proUnlocked) {
                unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
                SharedPreferences.Editor Editor = unlockPrefs.edit();
                Editor.putBoolean("pro", false);
                Editor.apply();
            } else if (purchaseType == 3) {
                dietitianPrefs  = getSharedPreferences("orders", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = dietitianPrefs.edit();
                // Stores whatever orderNumber holds at this point, which after onCreate is the
                // "diet.chart" value.
                editor2.putString("dietitian", orderNumber);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                orderNumber=dietitianPrefs.getString("dietitian", " ");
                infoMessage=dietitianPrefs.getString("info", " ");
            }
            else if (purchaseType == 4) {
                dietChartPrefs  = getSharedPreferences("orders", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                orderNumber=dietChartPrefs.getString("diet.chart", "");
                infoMessage=dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Buys the product at index 1. If the list has fewer than two entries, the
     * IndexOutOfBoundsException is caught and printed and no flow starts.
     */
    private void buyDietChart(List skuDetailsList, View view) {
        try{
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Launches the same product at index 1 as buyDietChart.
     */
    private void buyDietChartAlt(List skuDetailsList, View view) {
        try{
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Buys the product at index 0. An empty list is caught the same way as in buyDietChart.
     */
    private void buyDietitian(List skuDetailsList, View view) {
        try{
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests two one-time ("inapp") products. The asynchronous result goes to
     * setupPurchaseButtons.
     */
    public void queryProducts(){
        List <String> SKU_LIST = new ArrayList<>();
        SKU_LIST.add("dietitian.consultation");
        SKU_LIST.add("diet.chart");

        SkuDetailsParams.Builder params;
        params = SkuDetailsParams.newBuilder();

        params.setSkusList(SKU_LIST ).setType("inapp");

        billingClient.querySkuDetailsAsync(params.build (),
                (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    // This will be called automatically when user buys something
    @Override
    public void onPurchasesUpdated(BillingResult eBillingResult, List<Purchase> list) {
        // Code 0 (OK) applies the write chosen by purchaseType, then restarts and consumes.
        if (eBillingResult.getResponseCode() == 0){
            if (purchaseType == 2 && adsStopped) {
                paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
                SharedPreferences.Editor Editor = paymentPrefs.edit();
                Editor.putBoolean("stop_add", false);
                Editor.apply();
            } else if (purchaseType == 1 && proUnlocked) {
                unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
                SharedPreferences.Editor Editor = unlockPrefs.edit();
                Editor.putBoolean("pro", false);
                Editor.apply();
            }
            else if (purchaseType == 3) {
                dietitianPrefs  = getSharedPreferences("orders", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = dietitianPrefs.edit();
                editor2.putString("dietitian", orderNumber);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                orderNumber=dietitianPrefs.getString("dietitian", " ");
                infoMessage=dietitianPrefs.getString("info", " ");
            }
            else if (purchaseType == 4) {
                dietChartPrefs  = getSharedPreferences("orders", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                orderNumber=dietChartPrefs.getString("diet.chart", "");
                infoMessage=dietChartPrefs.getString("info1", "");
            }
            // finish() followed by startActivity(getIntent()) recreates the screen, so onCreate
            // rereads the preferences just written.
            finish();
            startActivity(getIntent());
            // Each purchase is consumed, which lets the same product be bought again.
            if(list!=null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }
                    }
        else if(eBillingResult.getResponseCode() == 1){
            //When someone clicks the cancel buttton
        }
        else if(eBillingResult.getResponseCode() == 7){
            // Code 7 (item already owned) applies the same writes but neither restarts the screen
            // nor consumes the purchase.
            if (purchaseType == 2 && adsStopped) {
                paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
                SharedPreferences.Editor Editor = paymentPrefs.edit();
                Editor.putBoolean("stop_add", false);
                Editor.apply();
            }
            else if (purchaseType == 1 && proUnlocked) {
                unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
                SharedPreferences.Editor Editor = unlockPrefs.edit();
                Editor.putBoolean("pro", false);
                Editor.apply();
            }
            else if (purchaseType == 3) {
                dietitianPrefs  = getSharedPreferences("orders", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = dietitianPrefs.edit();
                editor2.putString("dietitian", orderNumber);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                orderNumber=dietitianPrefs.getString("dietitian", " ");
                infoMessage=dietitianPrefs.getString("info", " ");
            }
            else if (purchaseType == 4) {
                dietChartPrefs  = getSharedPreferences("orders", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                orderNumber=dietChartPrefs.getString("diet.chart", "");
                infoMessage=dietChartPrefs.getString("info1", "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting resource 0 clears the images so the view no longer holds the drawables after
        // destroy.
        weightImage1.setImageResource (0);
        weightImage2.setImageResource (0);
        weightImage3.setImageResource (0);
        weightImage4.setImageResource (0);
    }

    // Update SharedPreferences onStart
    @Override
    protected void onStart() {
        // Rereading here keeps the purchase guards current when a flag changed while the activity
        // was stopped.
        super.onStart();
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro",true);
    }

    /**
     * Only purchase state 1 (purchased) is consumed, so pending purchases are skipped. The consume
     * result goes to onPurchaseConsumed.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams acknowledgePurchaseParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener =
                    (eBillingResult, purchaseToken) -> onPurchaseConsumed(eBillingResult, purchaseToken);
            billingClient.consumeAsync(acknowledgePurchaseParams, listener);
        }
    }
}

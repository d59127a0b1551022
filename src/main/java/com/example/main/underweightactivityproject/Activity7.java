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

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.weight.gain.tips.diet_nutrition.R;

import e2.c_2;
import e2.f_2;
import e2.k_2;

import java.util.ArrayList;
import java.util.List;

import n1.g_2;

import o1.d2_2;

import p2.a_2;

public class Activity7 extends Activity implements g_2
{

    private void purchaseFirstSku(List skuList, View unused) {
        try {
            d_2 params = d_2.a().b((SkuDetails) skuList.get(0)).a();
            billingClient.b(this, params).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupPurchaseButtons(e_2 billingResult, List skuList) {
        // response code 0 means OK
        if (billingResult.b() == 0 && skuList != null) {
            dietitianButton.setOnClickListener(v -> purchaseSecondSku(skuList, v));
            proButton.setOnClickListener(v -> purchaseDietChartSku(skuList, v));
            dietChartButton.setOnClickListener(v -> purchaseFirstSku(skuList, v));
        }
    }

    private void onBackClicked(View view)
    {
        onBackPressed();
    }

    private void openAboutUs(View view)
    {
        startActivity(new Intent(this, Aboutus.class));
    }

    private void openPreviousActivity(View view)
    {
        startActivity(new Intent(this,Activity5.class));
        finish();

    }

    private void openNextActivity(View view) {
        startActivity(new Intent(this, Yoga_poses_to_gain_weight.class));
        finish();
    }

    private void onDietChartClicked(View view) {
        pendingAction = 4;
        connectBillingClient();
    }

    private void onDietitianClicked(View view) {
        pendingAction = 3;
        connectBillingClient();
    }

    private void onProButtonClicked(View view) {
        connectBillingClient();
        pendingAction = 3;
    }

    private void openProFeatures(View view)
    {
        startActivity(new Intent(this, ProFeatures.class));
    }

    private void onRateNoThanksClicked(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        rateState=4;
        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", rateState);
        editor.apply();
    }

    private void onRateLaterClicked(AlertDialog dialog, View view) {
        finish();
        rateState=0;
        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", rateState);
        editor.apply();
        dialog.dismiss();
    }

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

    private void onReviewFlowFinished(c5.e_2 flowTask) {
        if (flowTask.g()) {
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

    private void onReviewInfoReady(z4.b_2 manager, c5.e_2 request) {
        if (request.g()) {
            ReviewInfo reviewInfo = (ReviewInfo) request.e();
            c5.e_2<Void> flow = manager.a(this, reviewInfo);
            flow.a(result -> onReviewFlowFinished(result));
        } else {
            reviewState = 0;
        }
    }
    private void loadInterstitialAd() {
        f_2 adRequest = new f_2.a_2().c();

        a_2.b(this,getString(R.string.interstitial_full_screen), adRequest, new p2.b_2() {
            @Override
            public void b(@androidx.annotation.NonNull a_2 ad) {
                interstitialAd = ad;
                interstitialAd.c(new k_2() {
                    @Override
                    public void b() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void c(@androidx.annotation.NonNull e2.a_2 adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void e() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(rateState==3)
        {
            showRateDialog();
        }
        else
        {
            showInterstitialOrFinish();
        }

    }

    private void connectBillingClient() {
        billingClient = b_2.c(this).b().c(this).a();
        billingClient.f(new n1.b_2() {
            @Override
            public void a(e_2 billingResult) {
                // response code 0 means OK
                if (billingResult.b() == 0) {
                   querySkuDetails();
                }
            }
            @Override
            public void b()
            {
            }
        });
    }

    private void showInterstitialOrFinish() {
        if(interstitialAd!=null)
        {
            interstitialAd.e(this);
        }
        else
        {
            finish();
        }
    }

    private void onBillingPurchaseResult(e_2 result, String unusedToken) {
        if (result.b() == 0) {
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

    private void purchaseSecondSku(List skuList, View unused) {
        try {
            d_2 params = d_2.a().b((SkuDetails) skuList.get(1)).a();
            billingClient.b(this, params).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseDietChartSku(List skuList, View unused) {
        try {
            d_2 params = d_2.a().b((SkuDetails) skuList.get(1)).a();
            billingClient.b(this, params).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    TextView titleText, backActivityLink, nextActivityLink;

    b_2 billingClient;
    a_2 interstitialAd;
    int adsDelay,rateState,reviewState;
    Button proButton, featuresButton, dietitianButton, dietChartButton;
    String appName,orderText,orderInfo;
    SharedPreferences prefs, delayPrefs, paymentPrefs,unlockPrefs,dietitianPrefs,dietChartPrefs;
    ImageView promoImage, image1, image2, image3, image4;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.weight.gain.tips.diet_nutrition";
    LinearLayout adLayout1,adLayout2,adLayout3;
    Boolean adsEnabled;
    boolean proUnlocked;
    int pendingAction = 0;
    private AdView adView1;
    private AdView adView2;
    FrameLayout adPlaceholder;


    @Override
    public void a(e_2 billingResult, List<Purchase> purchaseList) {
        // response codes: 0 = OK, 1 = user canceled, 7 = item already owned
        if (billingResult.b() == 0) {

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

            finish();
            startActivity(getIntent());

            if (purchaseList != null) {
                for (Object p : purchaseList) {
                    Purchase purchase = (Purchase) p;
                    handlePurchase(purchase);
                }
            }

        } else if (billingResult.b() == 1) {
            Log.d("a","a");
        } else if (billingResult.b() == 7) {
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

    public void querySkuDetails() {
        List<String> ids = new ArrayList();
        ids.add("dietitian.consultation");
        ids.add("diet.chart");
        com.android.billingclient.api.f_2.a_2 params = com.android.billingclient.api.f_2.c();
        params.b(ids).c("inapp");
        billingClient.e(params.a(), (billingResult, skuDetailsList) -> {
                    setupPurchaseButtons(billingResult, skuDetailsList);
                });
    }



    public void showRateDialog()
    {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activity7.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout starLayout = (LinearLayout) dialog.findViewById(R.id.StarLinear);
            Button awesome = (Button) dialog.findViewById(R.id.bawesome);
            Button reason = (Button) dialog.findViewById(R.id.breason);
            Button later = (Button) dialog.findViewById(R.id.blater);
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

    public void requestReview()
    {
        z4.b_2 manager = com.google.android.play.core.review.a_2.a(this);
        c5.e_2<ReviewInfo> request = manager.b();
        request.a(r -> onReviewInfoReady(manager, r));
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_7);
        promoImage=(ImageView)findViewById(R.id.promo);
        titleText = (TextView) findViewById(R.id.text_weightmeasure);
        titleText.setText("Tips for Healthy Lifestyle");
        appName=getResources().getString(R.string.app_name);
        ImageView backBtn = (ImageView) findViewById(R.id.back);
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
        connectBillingClient();
        dietitianPrefs = getSharedPreferences("order_prefs", Context.MODE_PRIVATE);
        orderText= dietitianPrefs.getString("dietitian", "");
        orderInfo= dietitianPrefs.getString("info","");
        dietChartPrefs = getSharedPreferences("order_prefs", Context.MODE_PRIVATE);
        orderText= dietChartPrefs.getString("diet.chart", "");
        orderInfo= dietChartPrefs.getString("info1","");
        promoImage.setOnClickListener(this::openAboutUs);
        backActivityLink = (TextView) findViewById(R.id.back_Activity);
        backActivityLink.setOnClickListener(this::openPreviousActivity);
        nextActivityLink = (TextView) findViewById(R.id.Next_Activity);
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
        dietChartButton.setOnClickListener(this::onDietChartClicked);
        proButton = findViewById(R.id.btn3);
        featuresButton = findViewById(R.id.btn4);
        dietitianButton = findViewById(R.id.btn);
        dietitianButton.setOnClickListener(this::onDietitianClicked);
        proButton.setOnClickListener(this::onProButtonClicked);
        featuresButton.setOnClickListener(this::openProFeatures);


        adLayout1=(LinearLayout)findViewById(R.id.linearads1);
        adLayout1.setVisibility(View.GONE);
        adLayout2 =(LinearLayout)findViewById(R.id.linearads2);
        adLayout2.setVisibility(View.GONE);
        adLayout3 =(LinearLayout)findViewById(R.id.linearads3);
        adLayout3.setVisibility(View.GONE);
        if(adsEnabled) {
            loadInterstitialAd();
            adView1=(AdView)findViewById(R.id.adView1);
            adView1.setVisibility(View.GONE);
            f_2 adRequest = new f_2.a_2().c();
            adView1.b(adRequest);
            adView1.setAdListener(new c_2() {
                @Override
                public void h() {
                    super.h();
                    adView1.setVisibility(View.VISIBLE);
                    adLayout1.setVisibility(View.VISIBLE);

                }
            });

            adView2=(AdView)findViewById(R.id.adView2);
            adView2.setVisibility(View.GONE);
            f_2 adRequest1 = new f_2.a_2().c();
            adView2.b(adRequest1);
            adView2.setAdListener(new c_2() {
                @Override
                public void h() {
                    super.h();
                    adView2.setVisibility(View.VISIBLE);
                    adLayout2.setVisibility(View.VISIBLE);

                }
            });
            adPlaceholder=findViewById(R.id.fl_adplaceholder);
            d2_2.a(this, adPlaceholder, adLayout3);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        image1.setImageResource(0);
        image2.setImageResource(0);
        image3.setImageResource(0);
        image4.setImageResource(0);

    }
    @Override
    protected void onStart(){
        super.onStart();
        paymentPrefs=getSharedPreferences("payment",Context.MODE_PRIVATE);
        adsEnabled=paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
    }

    void handlePurchase(Purchase purchase) {
        // purchase state 1 means purchased
        if (purchase.c() == 1) {
            n1.c_2 params =
                    n1.c_2.b()
                            .b(purchase.d())
                            .a();
            n1.d_2 listener = (billingResult, purchaseToken) ->
                    onBillingPurchaseResult(billingResult, purchaseToken);
            billingClient.a(params, listener);
        }
    }

}

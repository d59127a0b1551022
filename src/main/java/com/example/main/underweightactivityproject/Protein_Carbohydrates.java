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
import java.util.Iterator;
import java.util.List;

import n1.g_2;

import o1.d2_2;

import p2.a_2;

public class Protein_Carbohydrates extends Activity implements g_2 {

    TextView backLink, nextLink;
    // 3 makes the back button show the rate dialog
    int rateState;
    ImageView promoImage;
    SharedPreferences prefs;
    Button dietChartButton, dietitianButton, consultButton, extraButton;
    FrameLayout adPlaceholder;
    int adDelay;
    boolean proUnlocked;
    Boolean stopAds;
    int purchaseState;
    // 1 = pro unlock, 2 = remove ads, 3 = dietitian consultation, 4 = diet chart
    int purchaseMode = 0;
    String appName;
    private AdView bannerAdView1;
    private AdView bannerAdView2;
    a_2 interstitialAd;
    LinearLayout adLayout1, adLayout2, adLayout3;
    SharedPreferences dietitianPrefs, dietChartPrefs, delayPrefs, paymentPrefs, unlockPrefs;
    b_2 billingClient;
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

    private void selectDietitianDelayed(View view) {
        startBillingConnection();
        purchaseMode = 3;
    }

    private void openProFeatures(View view) {
        startActivity(new Intent(this, ProFeatures.class));
    }

    private void onRateLater(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        rateState = 4;
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", rateState);
        editor.apply();
    }

    private void onRateCancel(AlertDialog dialog, View view) {
        finish();
        rateState = 0;
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", rateState);
        editor.apply();
        dialog.dismiss();
    }

    private void onRateStarsTap(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            requestReview();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            rateState = 4;
            prefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", rateState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(myAppLinkToMarket);
        }
    }

    private void onRateYes(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            requestReview();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            rateState = 4;
            prefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", rateState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(myAppLinkToMarket);
        }
    }

    private void onReviewFlowComplete(c5.e_2 task1) {
        if (task1.g()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    private void onReviewInfoReady(z4.b_2 manager, c5.e_2 task) {
        if (task.g()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.e();
            c5.e_2 flow = manager.a(this, reviewInfo);
            flow.a(info -> onReviewFlowComplete(info));
        } else {
            purchaseState = 0;
        }
    }

    public void showRateDialog() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            final Button awesome = (Button) dialog.findViewById(R.id.bawesome);
            Button reason = (Button) dialog.findViewById(R.id.breason);
            Button later = (Button) dialog.findViewById(R.id.blater);
            LinearLayout StarClick = (LinearLayout) dialog.findViewById(R.id.StarLinear);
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

    public void requestReview() {
        z4.b_2 manager = com.google.android.play.core.review.a_2.a(this);
        c5.e_2 request = manager.b();
        request.a(info -> onReviewInfoReady(manager, info));
    }

    private void loadInterstitialAd() {
        f_2 adRequest = new f_2.a_2().c();
        a_2.b(this, getString(R.string.interstitial_full_screen), adRequest,
                new p2.b_2() {
                    @Override
                    public void b(a_2 ad) {
                        interstitialAd = ad;
                        interstitialAd.c(
                                new k_2() {
                                    @Override
                                    public void b() {
                                        finish();
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void c(e2.a_2 adError) {
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void e() {
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }
                });
    }

    private void startBillingConnection() {
        billingClient = b_2.c(this)
                .b()
                .c(this)
                .a();

        billingClient.f(new n1.b_2() {
            @Override
            public void a(e_2 billingResult) {
                if (billingResult.b() == 0) {
                    querySkuDetails();
                }
            }

            @Override
            public void b() {

            }
        });
    }

    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.e(this);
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

    private void onConsumeResponse(e_2 billingResult, String purchaseToken) {
        if (billingResult.b() == 0) {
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

    private void buyFirstSku(List skuDetailsList, View view) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
            d_2 billingFlowParams;
            billingFlowParams = d_2.a()
                    .b(skuDetails)
                    .a();
            billingClient.b(this, billingFlowParams).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buySecondSku(List skuDetailsList, View view) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            d_2 billingFlowParams;
            billingFlowParams = d_2.a()
                    .b(skuDetails)
                    .a();
            billingClient.b(this, billingFlowParams).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyAlternateSku(List skuDetailsList, View view) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            d_2 params;
            params = d_2.a()
                    .b(skuDetails)
                    .a();
            billingClient.b(this, params).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        com.android.billingclient.api.f_2.a_2 params = com.android.billingclient.api.f_2.c();
        params.b(skuList)
                .c("inapp");
        billingClient.e(params.a(),
                (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }

    private void bindPurchaseButtons(e_2 billingResult,
                                     List skuDetailsList1) {
        if (billingResult.b() == 0) {
            if (skuDetailsList1 != null) {
                dietitianButton.setOnClickListener(view -> buySecondSku(skuDetailsList1, view));
                dietChartButton.setOnClickListener(view -> buyAlternateSku(skuDetailsList1, view));
                extraButton.setOnClickListener(view -> buyFirstSku(skuDetailsList1, view));
            }
        }
    }

    @Override
    public void a(e_2 billingResult, List<Purchase> purchaseList) {
        if (billingResult.b() == 0) {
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
            finish();
            startActivity(getIntent());
            if (purchaseList != null) {
                Iterator<Purchase> itPurchases = purchaseList.iterator();
                while (itPurchases.hasNext()) {
                    Purchase purchase = itPurchases.next();
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.b() == 1) {
            String tag = "a";
            Log.d(tag, tag);
        } else if (billingResult.b() == 7) {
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protein_carbohydrates);
        promoImage = findViewById(R.id.promo);
        dietitianPrefs = getSharedPreferences("orders_pref", 0);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("orders_pref", 0);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        appName = getResources().getString(R.string.app_name);
        prefs = getSharedPreferences("My Pref", 0);
        rateState = prefs.getInt("key", 0);
        purchaseState = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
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
        dietitianButton = findViewById(R.id.btn);
        ImageView backArrow = findViewById(R.id.imgback);
        backArrow.setOnClickListener(view -> onBackClicked(view));
        dietitianButton.setOnClickListener(view -> selectDietitian(view));
        dietChartButton.setOnClickListener(view -> selectDietitianDelayed(view));
        consultButton.setOnClickListener(view -> openProFeatures(view));
        adLayout1 = findViewById(R.id.linearads1);
        adLayout1.setVisibility(View.GONE);
        adLayout2 = findViewById(R.id.linearads2);
        adLayout2.setVisibility(View.GONE);
        adLayout3 = findViewById(R.id.linearads3);
        adLayout3.setVisibility(View.GONE);
        if (stopAds) {
            loadInterstitialAd();
            bannerAdView1 = findViewById(R.id.adView1);
            bannerAdView1.setVisibility(View.GONE);
            f_2 adRequest1 = new f_2.a_2().c();
            bannerAdView1.b(adRequest1);
            bannerAdView1.setAdListener(new c_2() {
                @Override
                public void h() {
                    super.h();
                    bannerAdView1.setVisibility(View.VISIBLE);
                    adLayout1.setVisibility(View.VISIBLE);
                }
            });
            bannerAdView2 = findViewById(R.id.adView2);
            bannerAdView2.setVisibility(View.GONE);
            f_2 adRequest2 = new f_2.a_2().c();
            bannerAdView2.b(adRequest2);
            bannerAdView2.setAdListener(new c_2() {
                @Override
                public void h() {
                    super.h();
                    bannerAdView2.setVisibility(View.VISIBLE);
                    adLayout2.setVisibility(View.VISIBLE);
                }
            });
            adPlaceholder = findViewById(R.id.fl_adplaceholder);
            d2_2.a(this, adPlaceholder, adLayout3);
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

    void acknowledgePurchase(Purchase purchase) {
        if (purchase.c() == 1) {
            n1.c_2 params;
            params = n1.c_2.b()
                    .b(purchase.d())
                    .a();
            n1.d_2 listener = (billingResult, purchaseToken) -> onConsumeResponse(billingResult, purchaseToken);
            billingClient.a(params, listener);
        }
    }
}

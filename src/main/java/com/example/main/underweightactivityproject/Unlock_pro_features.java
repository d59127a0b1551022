package com.example.main.underweightactivityproject;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.example.main.underweightactivityproject.contactus.Choose_Bussiness_support;
import com.weight.gain.tips.diet_nutrition.R;

import java.util.ArrayList;
import java.util.List;

import n1.c_2;
import n1.g_2;

public class Unlock_pro_features extends Activity implements g_2 {

    ImageView aboutImage;
    ImageView backImage;
    ImageView unlockImage;
    ImageView dietChartImage;

    LinearLayout emailLayout;
    b_2 billingClient;
    SharedPreferences subscribePrefs;
    SharedPreferences unlockPrefs;
    boolean channelSubscribed;
    boolean proLocked;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT",true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_pro_features);

        initBillingClient();

        aboutImage = findViewById(R.id.imgabout);
        backImage=findViewById(R.id.imgback);

        subscribePrefs = getSharedPreferences("subscribe", 0);
        channelSubscribed = subscribePrefs.getBoolean("channel", true);

        unlockPrefs=getSharedPreferences("unlock",0);
        proLocked=unlockPrefs.getBoolean("pro",true);

        unlockImage=findViewById(R.id.unlock);
        dietChartImage=findViewById(R.id.dietchart);

        emailLayout=findViewById(R.id.linearemail);

        //Click Listener for back button
        backImage.setOnClickListener(this::onBackClick);

        //click listener for about us
        aboutImage.setOnClickListener(this::onAboutClick);

        //click listener for email
        emailLayout.setOnClickListener(this::onEmailClick);

        //Click listener for unlock button
        unlockImage.setOnClickListener(this::onUnlockClick);

        dietChartImage.setOnClickListener(this::onDietChartClick);

    }

    private void onBackClick(View view) {
        onBackPressed();

    }

    private void onAboutClick(View view) {
        Intent i2 = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(i2);

    }

    private void onEmailClick(View view) {
        Intent intent = new Intent(Unlock_pro_features.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void onUnlockClick(View view) {

            if (!proLocked) {
                Intent i = new Intent(this, ProFeatures.class);
                startActivity(i);
            }
    }

    private void onDietChartClick(View view) {
        Intent i = new Intent(this, Order.class);
        startActivity(i);
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (!proLocked) {
            unlockImage.setImageResource(R.drawable.go_to_pro_feature);
        }
    }



    @Override
    public void a(e_2 billingResult, List<Purchase> purchases) {

        if (billingResult.b() == 0) {
            //item purchased successfully


            if (proLocked) {
                SharedPreferences.Editor editor1 = unlockPrefs.edit();
                editor1.putBoolean("pro", false);
                editor1.apply();
                proLocked=false;
            }
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.b() == 1) {
            // purchase canceled by the user
            Log.d("a", "a");
        } else if (billingResult.b() == 7) {
            // item already owned, so unlock the pro features

            if (proLocked) {
                SharedPreferences.Editor editor1 = unlockPrefs.edit();
                editor1.putBoolean("pro", false);
                editor1.apply();
                proLocked = false;
            }


        }
    }

    void handlePurchase(Purchase purchase) {
        if (purchase.c() == Purchase.PurchaseState.PURCHASED) {
            c_2 consumeParams =
                    c_2.b()
                            .b(purchase.d())
                            .a();

            n1.d_2 listener = (billingResult, outToken) -> {
                if (billingResult.b() == 0) {
                    if (proLocked) {
                        SharedPreferences.Editor editor1 = unlockPrefs.edit();
                        editor1.putBoolean("pro", false);
                        editor1.apply();
                    }


                }

            };

            billingClient.a(consumeParams, listener);
        }

    }

    private void initBillingClient() {
        //Initializing a new Billing Client
        billingClient = b_2.c(this).b()
                // to be notified of all purchases upadated, both user initiated and automatic.
                .c(this)
                .a();

        billingClient.f(new n1.b_2() {

            @Override
            public void a(e_2 billingResult) {
                if (billingResult.b() == 0) {
                    // The billing client is ready.You can query purchases here.
                    querySkuDetails();

                }
            }

            @Override
            public void b() {

            }
        });
    }


    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("unlock.pro");


        f_2.a_2 paramsBuilder = f_2.c();
        paramsBuilder.b(skuList)
                .c("inapp");

        billingClient.e(paramsBuilder.a(), (billingResult, skuDetailsList) -> {
            // Process the result.

            if (billingResult.b() == 0&&skuDetailsList!=null) {

                unlockImage.setOnClickListener((View.OnClickListener) v -> {
                    if (proLocked) {
                            try {
                                d_2 flowParams = d_2.a()
                                        .b((SkuDetails) skuDetailsList.get(0))
                                        .a();
                                billingClient.b(this, flowParams).b();
                            } catch (java.lang.IllegalStateException exception) {
                                exception.printStackTrace();
                                Toast.makeText(Unlock_pro_features.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent i = new Intent(this, ProFeatures.class);
                            startActivity(i);
                        }
                });
            }
        });
    }

}

/*
 * Runs the app's main menu screen: each menu row opens a content screen, two in-app products are
 * sold through the billing client, a consent check decides whether ads may load, and banner and
 * native ads fill the ad slots. Four SharedPreferences values drive the screen.
 * "payment"/"stop_add" and "unlock"/"pro" default to true and are set to false once the matching
 * purchase is recorded, while "delay"/"ads" and "My Pref"/"key" count menu use. Until the product
 * query returns, the pro rows open their content only when the "pro" flag is false; after it
 * returns, purchaseListener installs handlers that start a purchase while the flag is still true.
 * The purchaseBtn field records which product the last flow was for, and onPurchasesUpdated and
 * handleConsumeResult read it to choose the flag to clear.
 */
package com.example.main.underweightactivityproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.example.main.underweightactivityproject.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.weight.gain.tips.diet_nutrition.R;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.NativeAdHelper;

/**
 * Implements PurchasesUpdatedListener so the billing client built in initBilling reports purchase
 * results to onPurchasesUpdated on this activity.
 */
public class MainActivity extends Activity implements PurchasesUpdatedListener {





    /**
     * Rows of the main menu; onCreate looks up line0 through line14 and gives each a click
     * handler, most of which open a single screen.
     */
    LinearLayout line0,line1,line2,line3,line4,line5,line6,line7,line8,line9,line10,line11,line12,line13,line14;

    /**
     * aboutImage opens Aboutus, and stopAddsImage does nothing until purchaseListener makes it
     * start the stop-ads purchase. The twelve proImage views show the pro badge set in onCreate,
     * which onStart clears once the pro flag reads false.
     */
    ImageView aboutImage,stopAddsImage,proImage1,proImage2,proImage3,proImage4,proImage5,
            proImage6,proImage7,proImage8,proImage9,proImage10,proImage11,proImage12;

    /**
     * Labels of the twelve pro rows, given fixed text in onCreate.
     */
    TextView proText1,proText2,proText3,proText4,proText5,proText6,proText7,proText8,proText9,proText10,proText11,proText12;

    /**
     * The twelve proLayout rows get two rounds of click handlers: the open* methods in onCreate,
     * then the purchase-aware handlers from purchaseListener once product details arrive.
     * frameLayout is hidden together with separatorView when the pro flag is false.
     */
    LinearLayout proLayout1,proLayout2,proLayout3,proLayout4,proLayout5,proLayout6,proLayout7,proLayout8,proLayout9,proLayout10,proLayout11,proLayout12,frameLayout;

     /**
      * Two banner views filled by loadAds; each stays GONE until its own ad has loaded.
      */
     AdView adView1,adView2;

     /**
      * Usage counter mirrored from the "My Pref" key "key"; advanceStage moves it from 0 up to 3
      * and stops there.
      */
     int stage;

     /**
      * Handle on the "My Pref" preferences, reopened before each read or write of the stage
      * counter.
      */
     SharedPreferences prefs;
     /**
      * purchaseBtn is 1 when the last purchase flow was for the pro product and 2 when it was for
      * stop ads, and the billing callbacks read it to choose which flag to clear. adState is set
      * to 0 or 2 from the ads flag and the network state.
      */
     int purchaseBtn=1,adState=0;
    /**
     * Containers of the three ad slots. onCreate hides all three, the banner callbacks reveal the
     * first two, and the third is passed to NativeAdHelper.
     */
    LinearLayout adsLayout1,adsLayout2,adsLayout3;

    /**
     * Guards initAds so the Mobile Ads SDK is initialised and ads are requested at most once per
     * activity instance, even if the consent callback fires again.
     */
    private final AtomicBoolean initializedAds = new AtomicBoolean(false);


    /**
     * Called from onConsentUpdateFailure once consent allows ad requests. getAndSet(true) returns
     * the old value, so the first call sees false and continues, and every later call returns at
     * once.
     */
    private void initAds()
    {

        // if ads already initialized then return

        if(initializedAds.getAndSet(true)){
            return;
        }


        // No completion listener is passed, so loadAds below runs straight after this call and
        // does not wait for initialisation to finish.
        MobileAds.initialize( this);

        // Ads are requested only while the "stop_add" flag still holds true; loadAds repeats this
        // check itself.
        if(adsStopped==true)
        {
            loadAds();
        }

    }




    /**
     * Static mirrors of the "stop_add" and "unlock"/"pro" flags, both true until the matching
     * purchase is recorded and reloaded in onCreate and onStart. They are Boolean objects, so
     * comparisons such as adsStopped==true unbox them and need them loaded before any handler
     * reads them.
     */
    public static Boolean adsStopped;public static Boolean proUnlocked;
   /**
    * Mirror of the "delay" preference key "ads"; markAdsDelay raises it from 0 to 1 once and
    * stores it.
    */
   int adsDelayCount=0;


    /**
     * Container passed to NativeAdHelper for the native ad; it is found in loadAds, so it stays
     * null if ads are never loaded.
     */
    FrameLayout adPlaceholderLayout;

    /**
     * App name read from resources in onCreate.
     */
    String appName;

    /**
     * Divider shown and hidden together with frameLayout according to the pro flag.
     */
    View separatorView;

    //key received from the launching intent
    int launchKey;

    /**
     * Called before each content screen opens from the menu. Only a call made while the count is 0
     * writes anything: it sets the count to 1 and stores it under "delay"/"ads". Later calls do
     * nothing, and onCreate and onStart reload the stored value.
     */
    public void markAdsDelay()
    {
        if(adsDelayCount==0) {

            adsDelayCount=1;
            // apply writes in the background, but the field already holds 1, so this instance sees
            // the change at once.
            delayPrefs=getSharedPreferences("delay",MODE_PRIVATE);
            SharedPreferences.Editor editor=delayPrefs.edit();
            editor.putInt("ads",adsDelayCount);
            editor.apply();

        }
    }

    //triggers when old pro tips option selected
    private void oldProTipsListener( List<SkuDetails> skuDetailsList,View view)
    {
        // Installed on proLayout9 by purchaseListener. While the pro flag is still true the click
        // starts the purchase flow for the pro product; once the flag is false it opens ManDiet
        // with key 9 instead.
        if (proUnlocked==true)
        {
            try{

                // Marks the pending flow as the pro purchase, so onPurchasesUpdated clears
                // "unlock"/"pro" rather than the ads flag.
                purchaseBtn=1;

                // Element 1 is used as the pro product, matching the order "stop.ads",
                // "unlock.pro" that queryProducts requests. Only IllegalStateException is caught
                // here, so an IndexOutOfBoundsException from a shorter list is not handled by this
                // try.
                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

                //launch purchase flow
                billingClient.launchBillingFlow(MainActivity.this,flowParams).getResponseCode();

            } catch (IllegalStateException e) {
                e.printStackTrace();

                // A launch that throws IllegalStateException ends in a short toast asking the user
                // to add an account; no purchase state changes.
                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();

            }
        }


        else
        {
            // Pro already recorded, so the tips content opens directly, with key 9 passed under
            // the extra name "key".
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            //pass integer key that decides which content is opened
            myIntent.putExtra("key",9);
            startActivity(myIntent);

        }
    }

    //triggers when new pro home remedies option selected
    private void newProHomeRemedies( List<SkuDetails> skuDetailsList,View view)
    {
        // Bound to proLayout12. It follows the same purchase-or-open rule as the other pro
        // handlers; with the flag false it opens Home_remedies_to_gain_weight_newpro, which gets
        // no key extra.
        if (proUnlocked==true)
        {
            try{

                purchaseBtn=1;

                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

                //launch purchase flow
                billingClient.launchBillingFlow(MainActivity.this,flowParams).getResponseCode();

            } catch (IllegalStateException e) {
                e.printStackTrace();

                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();

            }


        }
        else

        {
            Intent myIntent=new Intent(MainActivity.this, Home_remedies_to_gain_weight_newpro.class);

            startActivity(myIntent);

        }
    }

    //triggers when new pro foods option selected
    private void newProFoods( List<SkuDetails> skuDetailsList,View view)
    {
        // Bound to proLayout11. With the pro flag true it starts the pro purchase; with it false
        // it opens Foods_to_gain_weight_newpro without any extra.
        if (proUnlocked==true)
        {
            try{

                purchaseBtn=1;

                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

                //launch purchase flow
                billingClient.launchBillingFlow(MainActivity.this,flowParams).getResponseCode();
            } catch (IllegalStateException e) {
                e.printStackTrace();

                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();

            }


        }
        else
        {
            Intent myIntent=new Intent(MainActivity.this, Foods_to_gain_weight_newpro.class);

            startActivity(myIntent);

        }

    }

    //triggers when diet plan option with key 1 selected
    private void manDietPlan1Listener( List<SkuDetails> skuDetailsList,View view)
    {
        // Bound to proLayout1. With the pro flag false it opens ManDiet with key 1; otherwise it
        // launches the pro purchase.
        if (proUnlocked==true)
        {
            try{

                purchaseBtn=1;

                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

                //launch purchase flow
                billingClient.launchBillingFlow(MainActivity.this,flowParams).getResponseCode();


            } catch (IllegalStateException e) {
                e.printStackTrace();

                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();

            }
        }
        else


        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            //pass integer key that decides which diet plan is opened
            myIntent.putExtra("key",1);
            startActivity(myIntent);

        }

    }

    //triggers when diet plan option with key 2 selected
    private void vegManDietPlanListener( List<SkuDetails> skuDetailsList,View view)
    {
        // Bound to proLayout2; the open branch passes key 2 to ManDiet.
        if (proUnlocked==true)
        {
            try{

                purchaseBtn=1;

                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

                //launch purchase flow
                billingClient.launchBillingFlow(MainActivity.this,flowParams).getResponseCode();


            } catch (IllegalStateException e) {
                e.printStackTrace();

                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();

            }
        }
        else


        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            //pass integer key that decides which diet plan is opened
            myIntent.putExtra("key",2);
            startActivity(myIntent);

        }

    }

    //triggers when diet plan option with key 3 selected
    private void nonVegManDietPlanListener( List<SkuDetails> skuDetailsList,View view)
    {
        // Bound to proLayout3; the open branch passes key 3 to ManDiet.
        if (proUnlocked==true)
        {
            try{

                purchaseBtn=1;

                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

                //launch purchase flow
                billingClient.launchBillingFlow(MainActivity.this,flowParams).getResponseCode();
            } catch (IllegalStateException e) {
                e.printStackTrace();

                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();

            }


        }
        else


        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            //pass integer key that decides which diet plan is opened
            myIntent.putExtra("key",3);
            startActivity(myIntent);

        }

    }

    //triggers when diet plan option with key 4 selected
    private void manDietPlan4Listener( List<SkuDetails> skuDetailsList,View view)
    {
        // Bound to proLayout4; the open branch passes key 4 to ManDiet.
        if (proUnlocked==true)
        {
            try{

                purchaseBtn=1;

                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

                //launch purchase flow
                billingClient.launchBillingFlow(MainActivity.this,flowParams).getResponseCode();
            } catch (IllegalStateException e) {
                e.printStackTrace();

                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();

            }


        }
        else


        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            //pass integer key that decides which diet plan is opened
            myIntent.putExtra("key",4);
            startActivity(myIntent);

        }

    }

    //triggers when seven days plan option selected
    private void sevenDaysPlanListener( List<SkuDetails> skuDetailsList,View view)
    {
        // Bound to proLayout5. This row targets SevenDays rather than ManDiet, but still passes
        // key 5 under "key".
        if (proUnlocked==true)
        {
            try{

                purchaseBtn=1;

                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

                //launch purchase flow
                billingClient.launchBillingFlow(MainActivity.this,flowParams).getResponseCode();


            } catch (IllegalStateException e) {
                e.printStackTrace();

                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();

            }

        }
        else


        {
            Intent myIntent=new Intent(MainActivity.this, SevenDays.class);
             myIntent.putExtra("key",5);
            startActivity(myIntent);

        }

    }



    /**
     * Bound to proLayout6: it launches the pro purchase while the flag is true, and otherwise
     * opens ManDiet with key 6.
     */
    private void veganDietPlanListener( List<SkuDetails> skuDetailsList,View view)
    {
        if (proUnlocked==true)
        {
            try{

                purchaseBtn=1;


                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

                //launch purchase flow
                billingClient.launchBillingFlow(MainActivity.this,flowParams).getResponseCode();


            } catch (IllegalStateException e) {
                e.printStackTrace();

                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();

            }

        }
        else


        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            //pass integer key that decides which diet plan is opened
            myIntent.putExtra("key",6);
            startActivity(myIntent);
        }

    }

    //triggers when diet plan option with key 7 selected
    private void nonVegDietPlanListener( List<SkuDetails> skuDetailsList,View view)
    {
        // Bound to proLayout7; the open branch passes key 7 to ManDiet.
        if (proUnlocked==true)
        {
            try{

                purchaseBtn=1;

                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

                //launch purchase flow
                billingClient.launchBillingFlow(MainActivity.this,flowParams).getResponseCode();


            } catch (IllegalStateException e) {
                e.printStackTrace();

                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();

            }
        }
        else


        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            //pass integer key that decides which diet plan is opened
            myIntent.putExtra("key",7);
            startActivity(myIntent);
        }

    }

    //triggers when diet plan option with key 8 selected
    private void vegDietPlanListener( List<SkuDetails> skuDetailsList,View view)
    {
        // Bound to proLayout8; the open branch passes key 8 to ManDiet.
        if (proUnlocked==true)
        {
            try{

                purchaseBtn=1;

                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

                //launch purchase flow
                billingClient.launchBillingFlow(MainActivity.this,flowParams).getResponseCode();
            } catch (IllegalStateException e) {
                e.printStackTrace();

                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();

            }

        }
        else


        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            //pass integer key that decides which diet plan is opened
            myIntent.putExtra("key",8);
            startActivity(myIntent);
        }



    }


    //triggered when pro line 10 is clicked
    private void BuyProExercisesListener( List<SkuDetails> skuDetailsList,View view)

    {
        // Bound to proLayout10; the open branch passes key 10 to ManDiet.
        if (proUnlocked==true)
        {
            try{

                purchaseBtn=1;

                BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

                //launch purchase flow
                billingClient.launchBillingFlow(MainActivity.this,flowParams).getResponseCode();

            } catch (IllegalStateException e) {
                e.printStackTrace();

                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();

            }



        }
        else


        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            //pass integer key that decides which diet plan is opened
            myIntent.putExtra("key",10);
            startActivity(myIntent);
        }


    }

    /**
     * Bound to stopAddsImage by purchaseListener. Unlike the pro handlers it checks no flag, so
     * every click tries to start the flow for element 0 of the list, the stop-ads product in the
     * query order.
     */
    private void buyStopAdsListener( List<SkuDetails> skuDetailsList,View view)

    {
        try{

                // 2 tells the billing callbacks to clear the "stop_add" flag when the purchase
                // succeeds.
                purchaseBtn=2;
 //stop ads
            BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();

            //launch purchase flow
            billingClient.launchBillingFlow(MainActivity.this,flowParams).getResponseCode();


        } catch (Exception e) {

            // Any exception, including one from an empty or short list, ends in this toast, and no
            // stack trace is printed.
            Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Callback of querySkuDetailsAsync. Only response code 0 (OK) with a non-null list replaces
     * the open* click handlers set in onCreate. On any other result the rows keep those handlers
     * and stopAddsImage keeps doNothing. Every lambda captures the same list, so each click reads
     * the details from this one query.
     */
    private void purchaseListener(BillingResult  result, List<SkuDetails> skuDetailsList)
    {
        if(result.getResponseCode()==0 && skuDetailsList!=null)

        {

            //only with an OK response the sku details are available, set click on the layouts
            proLayout1.setOnClickListener(view -> manDietPlan1Listener(skuDetailsList,view));

            proLayout2.setOnClickListener(view -> vegManDietPlanListener(skuDetailsList,view));

            proLayout3.setOnClickListener(view -> nonVegManDietPlanListener(skuDetailsList,view));

            proLayout4.setOnClickListener(view -> manDietPlan4Listener(skuDetailsList,view));

            proLayout5.setOnClickListener(view -> sevenDaysPlanListener(skuDetailsList,view));

            proLayout6.setOnClickListener(view -> veganDietPlanListener(skuDetailsList,view));

            proLayout7.setOnClickListener(view -> nonVegDietPlanListener(skuDetailsList,view));

            proLayout8.setOnClickListener(view -> vegDietPlanListener(skuDetailsList,view));

            proLayout9.setOnClickListener(view -> oldProTipsListener(skuDetailsList,view));

            proLayout11.setOnClickListener(view -> newProFoods(skuDetailsList,view));

            proLayout12.setOnClickListener(view -> newProHomeRemedies(skuDetailsList,view));

            proLayout10.setOnClickListener(view -> BuyProExercisesListener(skuDetailsList,view));


            // From here on the stop-ads image starts a purchase instead of doing nothing.
            stopAddsImage.setOnClickListener(view -> buyStopAdsListener(skuDetailsList,view));
        }

    }

    /**
     * Consumes a completed purchase so the store offers the item again; after that, the flag
     * already written to SharedPreferences is what records the purchase on this device.
     */
    void consumePurchase(Purchase purchase)
    {
        // Purchase state 1 is PURCHASED, so pending purchases are skipped and not consumed.
        if(purchase.getPurchaseState()==1)
        {
            // consume params for the purchase token

            ConsumeParams consumeParam = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())

                    .build();

            // consume the item

            ConsumeResponseListener consumeListener = (billingResult, outToken) -> handleConsumeResult(billingResult, outToken);


            // The result arrives later in handleConsumeResult through the listener built above.
            billingClient.consumeAsync(consumeParam,consumeListener);

        }


    }

    //purchases updated

    @Override
    public void onPurchasesUpdated(BillingResult  result, List<Purchase> list) {

        // Code 0 is OK. The flag to clear comes from purchaseBtn, set by whichever handler
        // launched the flow, not from the items in list.
        if(result.getResponseCode() == 0)

        {



            if (purchaseBtn==2){


                //if ads are still enabled in the preferences
                if (adsStopped==true)
                {
                    // Writes false under "payment"/"stop_add". onCreate and onStart read this key
                    // with a default of true, so false means the stop-ads purchase is recorded.
                    paymentPrefs=getSharedPreferences("payment",0);
                    SharedPreferences.Editor editor=paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();

                    // The static mirror is cleared too, so loadAds skips its work in this process
                    // even before the prefs are reloaded.
                    adsStopped=false;

                }




            }
            else if (purchaseBtn==1) {
                //unlock pro
                if (proUnlocked == true) {
                    // Same pattern for "unlock"/"pro": false makes onCreate hide frameLayout and
                    // onStart clear the pro badges.
                    unlockPrefs = getSharedPreferences("unlock", 0);
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();

                    proUnlocked = false;



                }

            }

            // finish followed by startActivity(getIntent()) rebuilds the screen so onCreate
            // re-reads the flags. finish does not end this method, so the purchases below are
            // still consumed from this callback.
            finish();

            //open the same activity to refresh the page



            Intent intent=getIntent();

            // The original intent is reused, so its "key1" extra reaches onCreate again: a screen
            // first launched with key1 2 opens Activity4 once more after the restart.
            startActivity(intent);


            // Each returned purchase is consumed; a null list skips this step.
            if(list!=null)
            {
                for (Purchase purchase :list)
                {
                    consumePurchase(purchase);
                }
            }


        }
        else if (result.getResponseCode() ==1)
        {
            // Code 1 is USER_CANCELED; only a debug log is written and no flag changes.
            Log.d("a","a");
        }

        //response 7: item already owned
        else if (result.getResponseCode() ==7)
        {

            // Code 7 is ITEM_ALREADY_OWNED. It records the same flag as a successful purchase, but
            // it neither restarts the screen nor consumes anything.
            if (purchaseBtn==2){

                //if ads are still enabled in the preferences
                if (adsStopped==true)
                {
                    paymentPrefs=getSharedPreferences("payment",0);
                    SharedPreferences.Editor editor=paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();

                    adsStopped=false;

                }




            }
            else if (purchaseBtn==1) {

                //make sure pro features are unlocked
                if (proUnlocked == true) {
                    // Clears "unlock"/"pro" on disk and in the static mirror, as for a new
                    // purchase.
                    unlockPrefs = getSharedPreferences("unlock", 0);
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();

                    proUnlocked = false;


                }


            }

        }




    }


    /**
     * Handler set on proLayout9 in onCreate, used until product details arrive. While the pro flag
     * is true it only sets purchaseBtn to 1 and starts no purchase flow. With the flag false it
     * opens ManDiet with key 9.
     */
    private   void openOldProTips(View v)
    {
        if (proUnlocked==true)
        {
            try{
                purchaseBtn=1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            myIntent.putExtra("key",9);
            startActivity(myIntent);

        }
    }

    /**
     * Early handler for proLayout10. It opens ManDiet with key 10 once pro is recorded; otherwise
     * it only sets purchaseBtn.
     */
    private   void openManDietPlan10(View v)
    {

        if (proUnlocked==true)
        {
            try{
                purchaseBtn=1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            myIntent.putExtra("key",10);
            startActivity(myIntent);

        }



    }


    /**
     * Early handler for proLayout11; it opens Foods_to_gain_weight_newpro once pro is recorded.
     */
    private   void openNewProFoods(View v)
    {
        if (proUnlocked==true)
        {
            try{
                purchaseBtn=1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Intent myIntent=new Intent(MainActivity.this, Foods_to_gain_weight_newpro.class);


            startActivity(myIntent);
        }



    }
    /**
     * Early handler for proLayout12; it opens Home_remedies_to_gain_weight_newpro once pro is
     * recorded.
     */
    private   void openNewProHomeRemedies(View v)
    {
        if (proUnlocked==true)
        {
            try{
                purchaseBtn=1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Intent myIntent=new Intent(MainActivity.this, Home_remedies_to_gain_weight_newpro.class);


            startActivity(myIntent);
        }

    }

    /**
     * Early handler for proLayout5; it opens SevenDays with key 5 once pro is recorded.
     */
    private   void openSevenDaysPlan(View v)
    {
        if (proUnlocked==true)
        {
            try{
                purchaseBtn=1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Intent myIntent=new Intent(MainActivity.this, SevenDays.class);
            myIntent.putExtra("key",5);
            startActivity(myIntent);

        }
    }


    /**
     * Early handler for proLayout6; it opens ManDiet with key 6 once pro is recorded.
     */
    private   void openManDietPlan6(View v)
    {
        if (proUnlocked==true)
        {
            try{
                purchaseBtn=1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            myIntent.putExtra("key",6);
            startActivity(myIntent);

        }
    }

    /**
     * Early handler for proLayout7; it opens ManDiet with key 7 once pro is recorded.
     */
    private   void openManDietPlan7(View v)
    {

        if(proUnlocked==true)
        {
            try{
                purchaseBtn=1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();
            }
        }


        else
        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            myIntent.putExtra("key",7);
            startActivity(myIntent);
        }

    }

    /**
     * Early handler for proLayout8; it opens ManDiet with key 8 once pro is recorded.
     */
    private   void openManDietPlan8(View v)
    {


        if (proUnlocked==true)
        {
            try{
                purchaseBtn=1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            myIntent.putExtra("key",8);
            startActivity(myIntent);

        }


    }

    //going back opens the welcome screen
    @Override
    public void onBackPressed() {


            // super.onBackPressed is not called, so this activity stays on the back stack beneath
            // the Welcome_screen it starts.
            Intent myIntent=new Intent(MainActivity.this, Welcome_screen.class);
            startActivity(myIntent);

    }




    //function to send intent to open ProFeatures.java
    private void openProFeatures(View v)
    {

        // Plain navigation with no flag checks or counter updates.
        Intent myIntent=new Intent(MainActivity.this, ProFeatures.class);
        startActivity(myIntent);

    }

    //function to send intent to open Aboutus.java

    private void opnAboutUs(View v)
    {

        Intent myIntent=new Intent(MainActivity.this, Aboutus.class);
        startActivity(myIntent);

    }



    //placeholder click handler for the stop ads image until sku details are loaded
    private static void  doNothing(View v){

    }


    //logs a failed consent information update
   static private void logConsentError(FormError consentError)
    {
        // Logs the consent error code and message under the tag "ContentValues". Nothing else runs
        // after a failed update, so this instance does not initialise ads in that case.
        Log.w("ContentValues",String.format("%s: %s",consentError.getErrorCode(),consentError.getMessage()));
    }


   /**
    * Preference handles for "unlock", "delay" and "payment", reopened before each use.
    */
   SharedPreferences unlockPrefs,delayPrefs,paymentPrefs;

   /**
    * Kept so onConsentUpdateFailure can ask canRequestAds after the form step.
    */
   ConsentInformation consentInfo;

   /**
    * Screen width in pixels, set in onCreate; static, so it can be read without this instance.
    */
   public static int screenWidth;



    /**
     * Sets up the screen in a fixed order: launch-key forwarding, flags from prefs, the consent
     * request, billing start, view lookups and click handlers. The consent and billing callbacks
     * are delivered on the main thread after this method returns, so they can use views that are
     * found further down.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_main_activity);





         //get the key passed by the launching intent
        try
        {
           // getExtras() returns null when the intent carries no extras, which throws here and
           // leaves launchKey at 0. A bundle without "key1" also yields 0.
           launchKey= getIntent().getExtras().getInt("key1");  //retrieving key

            // Key 2 forwards to Activity4 and key 3 to Activity7, each passing the key on; this
            // activity still finishes its own setup underneath.
            if(launchKey==2)
            {
                Intent myIntent=new Intent(MainActivity.this, Activity4.class);
                myIntent.putExtra("key1",launchKey);
                startActivity(myIntent);

            }



            if (launchKey==3)
            {

                Intent myIntent=new Intent(MainActivity.this, Activity7.class);
                myIntent.putExtra("key1",launchKey);
                startActivity(myIntent);



            }





        }
        catch(Exception e)
        {
            // The trace is printed and setup continues, so a plain launch without extras still
            // builds the menu.
            e.printStackTrace();
        }

        //get the screen width
        DisplayMetrics metrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Static, and overwritten on every onCreate.
        screenWidth=metrics.widthPixels;


        //boolean to check if ads have not been stopped by a purchase
        paymentPrefs=getSharedPreferences("payment",0);
        // Default true: with nothing stored, ads stay enabled.
        adsStopped=paymentPrefs.getBoolean("stop_add",true);


        delayPrefs=getSharedPreferences("delay",MODE_PRIVATE);
        adsDelayCount=delayPrefs.getInt("ads",0);

        //boolean to check if upgrade pro purchase has not been made yet
        unlockPrefs=getSharedPreferences("unlock",0);
        // Default true: pro stays locked until a purchase writes false.
        proUnlocked=unlockPrefs.getBoolean("pro",true);


         // Both views are looked up before the visibility check below, which needs them.
         frameLayout=findViewById(R.id.FrameLayout);

         separatorView=findViewById(R.id.View);


         //hide pro features when pro purchase has been made
        if (proUnlocked==false)
        {
            //make pro layout go invisible
            frameLayout.setVisibility(View.GONE);
            // The container and its divider are both hidden once the pro flag reads false.
            separatorView.setVisibility(View.GONE);
        }

        else
        {
            frameLayout.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.VISIBLE);
        }






        //consent debug settings
        ConsentDebugSettings debugSettings=new ConsentDebugSettings.Builder(this)
        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
        .build();

        // The request carries debug settings that set the geography to the EEA. On success the
        // update callback calls requestConsentUpdate, which shows the form if needed and then
        // checks canRequestAds before initAds. On failure only logConsentError runs.
        ConsentRequestParameters param=new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        //get consent information
        consentInfo=UserMessagingPlatform.getConsentInformation(this);

        //request an update to get consent information
        consentInfo.requestConsentInfoUpdate(this, param,() -> {requestConsentUpdate();},(FormError consentError)->{logConsentError(consentError);});

        //initiate billing

        initBilling();


        //all lines of category 1


        line0 = findViewById(R.id.line0);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        line5 = findViewById(R.id.line5);
        line6 = findViewById(R.id.line6);
        line7 = findViewById(R.id.line7);
        line8 = findViewById(R.id.line8);
        line9 = findViewById(R.id.line9);
        line10 = findViewById(R.id.line10);
        line11 = findViewById(R.id.line11);
        line12 = findViewById(R.id.line12);
        line13 = findViewById(R.id.line13);

        line14 = findViewById(R.id.line14);


        //About us

        aboutImage=findViewById(R.id.imgabout);

        //ads

        stopAddsImage=findViewById(R.id.stopadds);

        //pro layout images
        proImage1=findViewById(R.id.imgpro1);
        proImage2=findViewById(R.id.imgpro2);

        proImage3=findViewById(R.id.imgpro3);
        proImage4=findViewById(R.id.imgpro4);

        proImage5=findViewById(R.id.imgpro5);
        proImage6=findViewById(R.id.imgpro6);

        proImage7=findViewById(R.id.imgpro7);
        proImage8=findViewById(R.id.imgpro8);

        proImage9=findViewById(R.id.imgpro9);
        proImage10=findViewById(R.id.imgpro10);
        proImage11=findViewById(R.id.imgpro11);
        proImage12=findViewById(R.id.imgpro12);


        // Every pro row starts with the badge. onStart runs after onCreate and clears the badges
        // when the pro flag is false, so the cleared state is what the user sees first.
        proImage1.setImageResource(R.drawable.pro);
        proImage1.setImageResource(R.drawable.pro);
        proImage2.setImageResource(R.drawable.pro);
        proImage3.setImageResource(R.drawable.pro);
        proImage4.setImageResource(R.drawable.pro);
        proImage5.setImageResource(R.drawable.pro);
        proImage6.setImageResource(R.drawable.pro);
        proImage7.setImageResource(R.drawable.pro);
        proImage8.setImageResource(R.drawable.pro);
        proImage9.setImageResource(R.drawable.pro);
        proImage10.setImageResource(R.drawable.pro);
        proImage11.setImageResource(R.drawable.pro);
        proImage12.setImageResource(R.drawable.pro);

        proText1=findViewById(R.id.pro1);
        proText2=findViewById(R.id.pro2);
        proText3=findViewById(R.id.pro3);
        proText4=findViewById(R.id.pro4);
        proText5=findViewById(R.id.pro5);
        proText6=findViewById(R.id.pro6);
        proText7=findViewById(R.id.pro7);
        proText8=findViewById(R.id.pro8);
        proText9=findViewById(R.id.pro9);
        proText10=findViewById(R.id.pro10);
        proText11=findViewById(R.id.pro11);
        proText12=findViewById(R.id.pro12);


        //pro layouts

        proLayout1=findViewById(R.id.llpro1);
        // The rows found here are the ones purchaseListener rebinds later, once the billing query
        // started above returns.
        proLayout2=findViewById(R.id.llpro2);
        proLayout3=findViewById(R.id.llpro3);
        proLayout4=findViewById(R.id.llpro4);
        proLayout5=findViewById(R.id.llpro5);
        proLayout6=findViewById(R.id.llpro6);
        proLayout7=findViewById(R.id.llpro7);
        proLayout8=findViewById(R.id.llpro8);
        proLayout9=findViewById(R.id.llpro9);
        proLayout10=findViewById(R.id.llpro10);
        proLayout11=findViewById(R.id.llpro11);
        proLayout12=findViewById(R.id.llpro12);

        // The pro labels are fixed strings set in code.
        proText1.setText("Daily Diet plan for Severely Underweight Men");
        proText2.setText("Daily Diet plan for Severely Underweight Women");
        proText3.setText("Diet Plan for Underweight Men");
        proText4.setText("Diet Plan for Underweight Women");
        proText5.setText("7 Days Diet Plan for Weight Gain");
        proText6.setText("Vegetarian Diet Plan for Weight Gain");
        proText7.setText("Non-Vegetarian Diet Plan for Weight Gain");
        proText8.setText("Exercises for Weight Gain");
        proText9.setText("Tips for Weight Gain");
        proText11.setText("Foods that help in Weight Gain");
        proText12.setText("Home Remedies to Gain Weight");
        proText10.setText("Misc Stats About Food items");




        //go to the order screen
        line12.setOnClickListener(view -> openOrder(view));
        //share app
        line14.setOnClickListener(view -> shareApp(view));
        //layouts

        adsLayout1=findViewById(R.id.linearads1);
        // All three ad containers start GONE, so empty slots take no space until an ad fills them.
        adsLayout1.setVisibility(View.GONE);

        adsLayout2=findViewById(R.id.linearads2);
        adsLayout2.setVisibility(View.GONE);

        adsLayout3=findViewById(R.id.linearads3);
        adsLayout3.setVisibility(View.GONE);


        // The contact button opens the business support chooser.
        Button contactBtn=findViewById(R.id.contact);


        //open business support
        contactBtn.setOnClickListener((view)-> {openBusinessSupport(view);});



        //pro layouts open their content only when pro has been unlocked
        proLayout1.setOnClickListener((view)-> {openManDietPlan1(view);});

        proLayout2.setOnClickListener((view)-> {openManDietPlan2(view);});

        proLayout3.setOnClickListener((view)-> {openManDietPlan3(view);});

        proLayout4.setOnClickListener((view)-> {openManDietPlan4(view);});

        proLayout5.setOnClickListener((view)-> {openSevenDaysPlan(view);});

        proLayout6.setOnClickListener((view)-> {openManDietPlan6(view);});

        proLayout7.setOnClickListener((view)-> {openManDietPlan7(view);});

        proLayout8.setOnClickListener((view)-> {openManDietPlan8(view);});

        proLayout9.setOnClickListener((view)-> {openOldProTips(view);});

        proLayout11.setOnClickListener((view)-> {openNewProFoods(view);});

        proLayout12.setOnClickListener((view)-> {openNewProHomeRemedies(view);});

        // Each of these handlers is replaced by purchaseListener when the product query succeeds.
        proLayout10.setOnClickListener((view)-> {openManDietPlan10(view);});








        // adState is first set from the ads flag and then overwritten by the network check below,
        // so in onCreate only the network decides it. onStart later sets it from both.
        if(adsStopped==true)
        {

            adState=0;


        }
        else

        {

            adState=2;

        }


        //check if network is available
        if(isNetworkConnected()) {


            adState = 0;

        }
        else
        {
            adState=2;

        }






        //app name from strings.xml
        appName=getResources().getString(R.string.app_name);


        //pro features line
        line13.setOnClickListener((view)-> {openProFeatures(view);});

        //about image opens about us
        aboutImage.setOnClickListener((view)-> {opnAboutUs(view);});

        // doNothing keeps the stop-ads image inert until purchaseListener binds the purchase flow.
        stopAddsImage.setOnClickListener((view)-> {doNothing(view);});

        // Each content row calls advanceStage and markAdsDelay before starting its screen.
        line1.setOnClickListener((view)-> {openActivity1(view);});

        line2.setOnClickListener((view)-> {openFastWeightGain(view);});

        line3.setOnClickListener((view)-> {openActivity4(view);});

        line4.setOnClickListener((view)-> {openPrePostEat(view);});

        line5.setOnClickListener((view)-> {openProteinCarbohydrates(view);});

        line6.setOnClickListener((view)-> {openSeverelyUnderweight(view);});

        line7.setOnClickListener((view)-> {openDietTips(view);});

        line8.setOnClickListener((view)-> {openActivity5(view);});

        line9.setOnClickListener((view)-> {openActivity7(view);});

        line10.setOnClickListener((view)-> {openYogaPoses(view);});

        //bmi
        line0.setOnClickListener((view)-> {openBmi(view);});

        //contact us
        line11.setOnClickListener((view)-> {openContact(view);});


    }


    /**
     * Runs after onCreate and each time the screen returns to the foreground, so flags changed by
     * purchases or by other screens are re-read here before they are used.
     */
    @Override
    public void onStart() {
        super.onStart();


        paymentPrefs=getSharedPreferences("payment",0);
        adsStopped=paymentPrefs.getBoolean("stop_add",true);

        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro",true);

        delayPrefs=getSharedPreferences("delay",MODE_PRIVATE);
        adsDelayCount=delayPrefs.getInt("ads",0);

        if(proUnlocked==false)
        {

            //remove the pro images
            proImage1.setImageResource(0);
            // setImageResource(0) leaves each ImageView empty.
            proImage1.setImageResource(0);
            proImage2.setImageResource(0);
            proImage3.setImageResource(0);
            proImage4.setImageResource(0);
            proImage5.setImageResource(0);
            proImage6.setImageResource(0);
            proImage7.setImageResource(0);
            proImage8.setImageResource(0);
            proImage9.setImageResource(0);
            proImage10.setImageResource(0);
            proImage11.setImageResource(0);
            proImage12.setImageResource(0);
        }

        //retrieving shared preference here
        prefs=getSharedPreferences("My Pref",MODE_PRIVATE);
        // The stage defaults to 0 when nothing is stored.
        stage= prefs.getInt("key",0);


        // Here both conditions must hold: 0 means ads are enabled and a network is present, and 2
        // covers every other case.
        if(adsStopped==true && isNetworkConnected() )
        {
            adState=0;


        }else
        {
            adState=2;
        }







    }









    //preference helper

    public void advanceStage()
    {




        // Steps the counter 0 to 1 to 2 to 3 and stops at 3, storing it each time. Trace: stage 0
        // becomes 1 and is written inside the branch and again after it; stage 2 becomes 3 and is
        // written only by the final block; stage 3 matches no branch, and 3 is written again
        // unchanged.
        if(stage==0)
        {
            stage=1;

            prefs=getSharedPreferences("My Pref",MODE_PRIVATE);
            SharedPreferences.Editor editor=prefs.edit();

            //put preference with integer
            editor.putInt("key",stage);
            editor.apply();

        }
        else if(stage==1)
        {
            stage=2;

            prefs=getSharedPreferences("My Pref",MODE_PRIVATE);
            SharedPreferences.Editor editor=prefs.edit();

            //put preference with integer
            editor.putInt("key",stage);
            editor.apply();

        }

        else if(stage==2)
        {
            stage=3;


        }

        // This final write runs for every stage value, so it covers the step from 2 to 3 and
        // rewrites any other value as it is.
        prefs=getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();

        //put preference with integer
        editor.putInt("key",stage);
        editor.apply();








    }

    //function to send intent to open Activity1
    private void openActivity1(View v)
    {

        // The stage and delay counters are updated before the screen opens; the BMI, contact and
        // order rows skip both.
        advanceStage();
        markAdsDelay();

        startActivity(new Intent(MainActivity.this, Activity1.class));


    }

    /**
     * Same steps for the fast weight gain screen: both counters, then the screen.
     */
    private void openFastWeightGain(View v)
    {
        advanceStage();
        markAdsDelay();

        startActivity(new Intent(MainActivity.this,Fast_weight_gain.class));

    }

    //function to send intent to open Activity4

    private void openActivity4(View v)
    {


        advanceStage();
        markAdsDelay();

        startActivity(new Intent(MainActivity.this,Activity4.class));

    }

    //function to send intent to open pre and post eat

    private void openPrePostEat(View v)
    {

        advanceStage();
        markAdsDelay();

        startActivity(new Intent(MainActivity.this,Pre_Post_eat.class));

    }





    //function to send intent to open protein carb
    private void openProteinCarbohydrates(View v)
    {
        advanceStage();
        markAdsDelay();

        startActivity(new Intent(MainActivity.this,Protein_Carbohydrates.class));

    }

    //function to send intent to open severelyUnderweight

    private void openSeverelyUnderweight(View v)
    {
        advanceStage();
        markAdsDelay();

        startActivity(new Intent(MainActivity.this,Severly_UnderWeight.class));

    }

    //function to send intent to open diet tips

    private void openDietTips(View v)
    {
        advanceStage();
        markAdsDelay();

        startActivity(new Intent(MainActivity.this,Diet_tips_to_gain_weight.class));

    }


    //function to send intent to open Activity5
    private void openActivity5(View v)
    {
        advanceStage();
        markAdsDelay();

        startActivity(new Intent(MainActivity.this,Activity5.class));

    }

    //function to send intent to open Activity7

    private void openActivity7(View v)
    {
        advanceStage();
        markAdsDelay();

        startActivity(new Intent(MainActivity.this,Activity7.class));

    }

    /**
     * Same steps for the yoga screen.
     */
    private void openYogaPoses(View v)
    {
        advanceStage();
        markAdsDelay();

        startActivity(new Intent(MainActivity.this,Yoga_poses_to_gain_weight.class));

    }

    /**
     * BMI opens without touching the stage or delay counters.
     */
    private void openBmi(View v)
    {

        startActivity(new Intent(MainActivity.this,BMI.class));

    }

    /**
     * Contact opens without touching the counters.
     */
    private void openContact(View v)
    {

        startActivity(new Intent(MainActivity.this,Contact.class));

    }


    /**
     * The intent is built from the application context rather than from this activity.
     */
    private void openOrder(View v)
    {
        startActivity(new Intent(getApplicationContext(),Order.class));

    }

    //Share created app

    private void shareApp(View v){

        // ACTION_SEND with type text/plain lets any app that accepts shared text receive the
        // message; the chooser below asks the user to pick one each time.
        Intent i=new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        i.putExtra(Intent.EXTRA_SUBJECT, "Weight Gain Diet & Easy Tips");
        i.putExtra(Intent.EXTRA_TEXT, "Hey! I recommend this App for Best Tips and Remedies for Gain Weight.Click this link to download now!  \n\n https://play.google.com/store/apps/details?id=com.weight.gain.tips.diet_nutrition");
        startActivity(Intent.createChooser(i, "Share link!"));



    }

    //help and support

    private void openBusinessSupport(View v){

        startActivity(new Intent(MainActivity.this,Choose_Bussiness_support.class));

    }




    //variable for billing client

    BillingClient billingClient;

    //helper to initiate billing

    private void  initBilling()
    {

        //initiate builder

        billingClient=BillingClient.newBuilder(MainActivity.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // The connection starts right after the client is built; products are queried only from
        // its setup callback.
        startConnection();

    }


    //connects the billing client and queries the products once it is ready

    private void startConnection()

    {

        // The setup result arrives asynchronously. Code 0 (OK) triggers queryProducts, and any
        // other code leaves the pro rows on their onCreate handlers.
        billingClient.startConnection(new BillingClientStateListener() {


            @Override

            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode() ==0)

                {
                    queryProducts();

                }

            }

            // Disconnection is ignored; this listener attempts no reconnect.
            @Override

            public void onBillingServiceDisconnected() {


            }
        });

    }


/**
 * Early handler for proLayout1: once pro is recorded it opens ManDiet with key 1; otherwise it
 * only sets purchaseBtn.
 */
private  void openManDietPlan1(View v)

{

        if (proUnlocked==true)
        {
            try{
                purchaseBtn=1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();
            }
        }
        else

        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            //pass integer key that decides which diet plan is opened
            myIntent.putExtra("key",1);
            startActivity(myIntent);

        }

}


    /**
     * Early handler for proLayout2; it opens ManDiet with key 2 once pro is recorded.
     */
    private  void openManDietPlan2(View v)


    {
        if (proUnlocked==true)
        {
            try{
                purchaseBtn=1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();
            }
        }
        else

        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            //pass integer key that decides which diet plan is opened
            myIntent.putExtra("key",2);
            startActivity(myIntent);

        }


    }

    /**
     * Early handler for proLayout3; it opens ManDiet with key 3 once pro is recorded.
     */
    private  void openManDietPlan3(View v)

    {

        if (proUnlocked==true)
        {
            try{
                purchaseBtn=1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();
            }
        }
        else

        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            myIntent.putExtra("key",3);
            startActivity(myIntent);

        }



    }

    /**
     * Early handler for proLayout4; it opens ManDiet with key 4 once pro is recorded.
     */
    private  void openManDietPlan4(View v)

    {
        if (proUnlocked==true)
        {
            try{
                purchaseBtn=1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();
            }
        }
        else

        {
            Intent myIntent=new Intent(MainActivity.this, ManDiet.class);
            myIntent.putExtra("key",4);
            startActivity(myIntent);

        }



    }



    /**
     * Asks for details of two in-app products in the order "stop.ads", "unlock.pro".
     * purchaseListener reads the returned list as index 0 for stop ads and index 1 for pro.
     */
    private void queryProducts()
    {
        List<String> skuList=new ArrayList<>();

        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        //initiate sku details params builder
        SkuDetailsParams.Builder skuDetails=SkuDetailsParams.newBuilder();
        // Type "inapp" selects one-time products, not subscriptions.
        skuDetails.setSkusList(skuList)
                .setType("inapp");

        //trigger async query
        billingClient.querySkuDetailsAsync(skuDetails.build(),(billingResult, skuDetailsList) -> {purchaseListener(billingResult,skuDetailsList);});

    }


    //helper method to request the consent update

    private void requestConsentUpdate()
    {
        // The form is shown only when the consent status requires it. The callback runs either
        // way, with a null error on success.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this,error -> {onConsentUpdateFailure(error);});
    }


    /**
     * Final step of the consent flow: it logs any error, then starts ads only if canRequestAds
     * allows it. It also runs after a form error, so ads can still start when consent was already
     * obtained.
     */
    private void onConsentUpdateFailure(FormError consentError)
    {

        //log the error if there was one
        if(consentError!=null)

        {

            Log.w("ContentValues",String.format("%s: %s",consentError.getErrorCode(),consentError.getMessage()));

        }


        //initialise ads if the consent check passes


        if (consentInfo.canRequestAds())


        {
            initAds();

        }



    }





    /**
     * Requests both banners and the native ad, and does nothing when the stop-ads flag is false.
     * The views are looked up here rather than in onCreate, so the ad fields stay null until ads
     * load.
     */
    @SuppressLint("MissingPermission")
    public void loadAds()
    {

        if (adsStopped==true) {


            adView1=findViewById(R.id.adView1);
            // The banner is hidden until its ad loads, so a failed request leaves no empty slot.
            adView1.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder()


                    .build();


            adView1.loadAd(adRequest);


            // On a successful load, the banner and its container adsLayout1 become visible. No
            // failure callback is overridden, so a failed load leaves both hidden.
            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    //show ad view
                    adView1.setVisibility(View.VISIBLE);

                    //show its layout
                    adsLayout1.setVisibility(View.VISIBLE);
                }
            });


            adView2=findViewById(R.id.adView2);
            adView2.setVisibility(View.GONE);

            AdRequest adRequest2 = new AdRequest.Builder()


                    .build();


            adView2.loadAd(adRequest2);


            // Same handling for the second banner and adsLayout2.
            adView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    //show ad view
                    adView2.setVisibility(View.VISIBLE);

                    //show its layout
                    adsLayout2.setVisibility(View.VISIBLE);
                }
            });



            //ads at the bottom of the layout in mainactivity

            adPlaceholderLayout = findViewById(R.id.fl_adplaceholder);


            // The native ad goes into the placeholder, with adsLayout3 passed along as its
            // container.
            NativeAdHelper.loadNativeAd(this, adPlaceholderLayout, adsLayout3);


        }

    }


    //helper method to check for a network connection

    private boolean isNetworkConnected()
    {

        // Uses the connectivity system service, which needs the network state permission to
        // answer.
        ConnectivityManager connnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, so any active network
        // counts as connected here.
        return connnectionManager.getActiveNetworkInfo()!=null;
    }



    /**
     * Consume callback: logs the store's debug message, then on code 0 clears the flag chosen by
     * purchaseBtn. onPurchasesUpdated has already cleared the same flag before consuming, so the
     * ==true guards normally skip the write.
     */
    private void handleConsumeResult(BillingResult billingResult, String outToken) {
        Log.i("ContentValues",billingResult.getDebugMessage());

        if(billingResult.getResponseCode() ==0)
        {


            if (purchaseBtn == 2) {


                //if ads are still enabled in the preferences
                if (adsStopped == true) {

                    // Stores false under "payment"/"stop_add" and clears the static mirror, as
                    // onPurchasesUpdated does.
                    paymentPrefs = getSharedPreferences("payment", 0);
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                    adsStopped = false;

                }


            }

            else if (purchaseBtn == 1) {




                //unlock pro
                if (proUnlocked == true) {
                    // Stores false under "unlock"/"pro" and clears the static mirror, as
                    // onPurchasesUpdated does.
                    unlockPrefs = getSharedPreferences("unlock", 0);
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();

                    proUnlocked = false;

                }
            }

        }


        }

}

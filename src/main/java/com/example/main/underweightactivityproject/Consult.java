/*
 * Shows the consultation screen. It connects to Google Play Billing and loads two in-app products,
 * then points the contact and unlock buttons at their purchase flows once the product details
 * arrive. Completed purchases are consumed, and the results are saved in two SharedPreferences
 * files: "unlock" holds the pro flag, and "orders" holds the consultation order number and an
 * instruction message. onCreate reads the stored order number to decide whether the order views
 * are shown. The email button prefills a message with that number, and when the mail app returns
 * with request code 1 the stored order data is cleared.
 */
package com.example.main.underweightactivityproject;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.example.main.underweightactivityproject.contactus.Choose_Bussiness_support;
import com.weight.gain.tips.diet_nutrition.R;

import java.util.ArrayList;
import java.util.List;

public class Consult extends Activity implements PurchasesUpdatedListener {

    /**
     * All six views are looked up in onCreate. contactButton and unlockButton start with
     * placeholder listeners, which are replaced once product details load.
     */
    ImageView sendMailButton,unlockButton,contactButton,aboutButton,backButton,emailButton;
    TextView orderIdText,infoText;
    /**
     * orderNumber starts as the stored consultation order and is overwritten with the first
     * product ID of each queried purchase. infoMessage holds the matching instruction text.
     */
    String orderNumber,infoMessage;
    SharedPreferences orderPrefs,unlockPrefs;
    /**
     * Mirrors the "pro" key of unlockPrefs. That key defaults to true and is written false once
     * "unlock.pro" is bought, so false here means the pro product was purchased.
     */
    Boolean proUnlocked;
    String appName;

    /**
     * Created in startBillingConnection with this activity as the purchase listener. Every later
     * query, launch and consume call goes through this instance.
     */
    BillingClient billingClient;

    private void openBusinessSupport(View v){
        Intent intent=new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * Placeholder for contactButton, so taps before the product details arrive do nothing.
     */
    private static void ignoreClick(View v){

    }

    /**
     * Initial unlock handler. It opens ProFeatures only when proUnlocked is false, meaning after
     * the pro purchase; otherwise the tap does nothing until billing replaces this listener.
     */
    private void openProFeatures(View v){
        if(!proUnlocked){
            Intent intent=new Intent(this,ProFeatures.class);
            startActivity(intent);
        }

    }

    /**
     * Builds the client with pending purchases enabled and starts an asynchronous connection.
     * Products are queried only if setup reports OK, and a disconnect triggers no reconnect.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            // Both product IDs are requested in one call, and the click handlers below pick
            // results by list position.
            public void querySkuDetails() {
                List<String> productList = new ArrayList<>();

                productList.add("dietitian.consultation");
                productList.add("unlock.pro");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(productList).setType("inapp");
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetails) {
                        // On success the placeholder listeners are replaced. Entry 0 is used by
                        // the contact button and entry 1 by the unlock button, so the returned
                        // list must hold both products in that order.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null) {

                            contactButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetails.get(0))
                                                .build();
                                        // Opens the Play purchase sheet; the outcome is delivered
                                        // later to onPurchasesUpdated.
                                        billingClient.launchBillingFlow(Consult.this, flowParams).getResponseCode();
                                    } catch (IllegalStateException e) {
                                        // An IllegalStateException from building or launching the
                                        // flow is shown to the user as a missing Google account.
                                        e.printStackTrace();
                                        Toast.makeText(Consult.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                    }


                                }
                            });

                            unlockButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // While proUnlocked is true (pro not yet bought), a tap buys
                                    // the second product. Once it is false, the tap opens
                                    // ProFeatures instead.
                                    if (proUnlocked) {
                                        try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetails.get(1))
                                                    .build();
                                            billingClient.launchBillingFlow(Consult.this, flowParams).getResponseCode();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Consult.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                        }

                                    }else if(!proUnlocked){
                                        Intent intent=new Intent(Consult.this,ProFeatures.class);
                                        startActivity(intent);
                                    }


                                }
                            });

                        }
                    }
                });


            }
        });

    }

    /**
     * Receives purchase-flow results. On OK it starts an owned-purchases query, then saves state
     * according to the first delivered purchase, then consumes every delivered purchase.
     * "unlock.pro" stores the pro flag as false; any other product stores the order number and
     * instruction text and shows the order views. Cancellation and other errors take no action.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The query is asynchronous, so the orderNumber written in its callback may not be set
            // yet when the branch below saves it.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesList != null) {

                        for (Purchase purchase : purchasesList) {
                            acknowledgePurchase(purchase);
                            orderNumber = purchase.getSkus().get(0);
                        }
                    }
                }
            });



                // Only the first purchase's product list picks the branch, and reading get(0)
                // requires a non-empty list.
                if (purchases.get(0).getSkus().contains("unlock.pro")) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    proUnlocked = false;



            } else {

                    // commit writes synchronously, so the reads just after return the values
                    // stored here.
                    SharedPreferences.Editor editor = orderPrefs.edit();
                    editor.putString("dietitian", orderNumber);
                    editor.putString("info", "you need to email this order number to our support team." +
                            "Please press following Button to send us your order number :-");
                    editor.commit();
                    // The reloaded values go into the fields only; the text views keep the text
                    // set in onCreate, and only their visibility changes.
                    orderNumber = orderPrefs.getString("dietitian", " ");
                    infoMessage = orderPrefs.getString("info", " ");
                    orderIdText.setVisibility(View.VISIBLE);
                    infoText.setVisibility(View.VISIBLE);

            }


            // Each delivered purchase is consumed, which lets a consumable product be bought
            // again.
            for (Purchase purchase : purchases)
                acknowledgePurchase(purchase);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {

        }

    }

    /**
     * Consumes a purchase in the PURCHASED state; pending purchases are skipped. After a
     * successful consume it queries owned purchases again, passes each one back through this
     * method, and saves state for the consumed product the same way onPurchasesUpdated does.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener=new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // re-query purchase list to refresh after successful consumption
                        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesList != null) {

                                    // Passing each returned purchase back into this method chains
                                    // consumes. orderNumber ends up as the first product ID of the
                                    // last purchase in the list.
                                    for (Purchase purchase : purchasesList) {
                                        acknowledgePurchase(purchase);
                                        orderNumber = purchase.getSkus().get(0);
                                    }
                                }
                            }
                        });



                            // This branch writes the pro flag to preferences but leaves
                            // proUnlocked unchanged in memory; onStart reloads it later.
                            if (purchase.getSkus().contains("unlock.pro")) {
                                SharedPreferences.Editor editor = unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();



                            } else {

                                SharedPreferences.Editor editor = orderPrefs.edit();
                                editor.putString("dietitian", orderNumber);
                                editor.putString("info", "you need to email this order number to our support team." +
                                        "Please press following Button to send us your order number :-");
                                editor.commit();
                                orderNumber = orderPrefs.getString("dietitian", " ");
                                infoMessage = orderPrefs.getString("info", " ");
                                orderIdText.setVisibility(View.VISIBLE);
                                infoText.setVisibility(View.VISIBLE);

                            }

                        }


                }

            };


            // The listener above runs when Play answers the consume request.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }


    /**
     * Request code 1 is the email intent started by emailButton. On any result code, the stored
     * order number and message are blanked and the fields reset, so the next onCreate hides the
     * order views.
     */
    @Override
    public void onActivityResult(int requestcode,int resultcode, Intent intent) {
        switch(requestcode) {
            case (1):
                SharedPreferences.Editor editor = orderPrefs.edit();
                editor.putString("dietitian", "");
                editor.putString("info", "");
                editor.commit();
                orderNumber = orderPrefs.getString("dietitian", "");
                infoMessage = orderPrefs.getString("info", "");
                break;
        }
    }

    /**
     * Sets up the views and starts billing. It then shows or hides the order views from the stored
     * order data and attaches the initial click listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);

        sendMailButton=findViewById(R.id.sendmail);
        unlockButton=findViewById(R.id.unlock);
        emailButton=findViewById(R.id.contact2);
        contactButton=findViewById(R.id.contact);

        unlockPrefs=getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // The default of true means no pro purchase has been recorded.
        proUnlocked=unlockPrefs.getBoolean("pro",true);

        appName= getResources().getString(R.string.app_name);

        // Billing starts before orderPrefs and the order views are assigned. Setup callbacks only
        // swap click listeners, and the callbacks that use orderPrefs run after a purchase, which
        // needs a later tap.
        startBillingConnection();

        orderPrefs=getSharedPreferences("orders", Context.MODE_PRIVATE);
        orderNumber=orderPrefs.getString("dietitian", "");
        infoMessage=orderPrefs.getString("info","");

        orderIdText=findViewById(R.id.orderid);
        infoText=findViewById(R.id.info);

        orderIdText.setText(orderNumber);
        infoText.setText(infoMessage);

        // An empty stored order number (first run, or cleared after emailing) hides both order
        // views; any other value shows them.
        if(orderNumber.equals(""))
        {
            orderIdText.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
        }
        else
        {
            orderIdText.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.VISIBLE);
        }
        aboutButton=findViewById(R.id.imgabout);
        backButton=findViewById(R.id.imgback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),Aboutus.class);
                startActivity(intent);
            }
        });
        // Builds a mail draft with recipient, subject, and a template body containing the current
        // orderNumber plus blank fields for the user. It is started for result with code 1 so
        // onActivityResult can clear the stored order.
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(Intent.ACTION_SENDTO);
                // The mailto: data limits handlers to email apps; the recipient goes in
                // EXTRA_EMAIL.
                intent2.setData(Uri.parse("mailto:"));
                intent2.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@wellness-team.example"});
                intent2.putExtra(Intent.EXTRA_SUBJECT, "Dietician Consultation Token Details from "+appName);

                intent2.putExtra(Intent.EXTRA_TEXT, "Dear wellness-team.example Support Team" +
                        "\nI Purchased consultation Token from "+appName+" with following order Details:" +
                        "\n\"Order number: "+orderNumber+""+
                        "\n\"Date of Purchase:"+

                        "\n \n \nMy Details are as follows:"+
                        "\n \nAge:"+
                        "\nHeight:"+
                        "\nWeight:"+
                        "\nGender (Male/Female/Other):"+
                        "\n \n \nI have following Query:"+
                        "\n \n \n\n ");
                try {
                    startActivityForResult(intent2,1);
                } catch (ActivityNotFoundException ex) {
                    // If no app handles ACTION_SENDTO, only a toast is shown and the stored order
                    // is kept.
                    Toast.makeText(Consult.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The three listeners below are the initial ones; contactButton and unlockButton are
        // reassigned once product details load.
        sendMailButton.setOnClickListener(this::openBusinessSupport);

        contactButton.setOnClickListener(Consult::ignoreClick);

        unlockButton.setOnClickListener(this::openProFeatures);


    }

    /**
     * Re-reads the pro flag each time the screen becomes visible, which picks up a purchase
     * written to the same preferences by Contact. When the flag is false, the unlock button shows
     * the pro-features image.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        unlockPrefs=getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
        if (proUnlocked == false) {
            unlockButton.setImageResource(R.drawable.go_to_pro_feature);
        }
    }


    }

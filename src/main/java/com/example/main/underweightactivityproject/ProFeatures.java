/*
 * Shows a list of diet categories, each with an image, and either opens the matching content
 * screen or starts a Google Play in-app purchase, based on an unlock flag stored in the "unlock"
 * SharedPreferences under "pro". onCreate and onStart load that flag into the static isPro, where
 * true means locked. onCreate also shows or hides a promotional panel from the flag and points
 * list clicks at onCategoryItemClick. connectBilling opens a BillingClient and, once details for
 * the "unlock.pro" product arrive, swaps in a click handler that launches the purchase flow on
 * locked rows. After a completed purchase, onPurchasesUpdated and handleConsumeResult write false
 * to "pro", and the OK path restarts the activity so onCreate redraws it unlocked.
 */
package com.example.main.underweightactivityproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.weight.gain.tips.diet_nutrition.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the BillingClient's purchase listener in connectBilling, so Play reports purchase
 * outcomes to onPurchasesUpdated on this instance.
 */
public class ProFeatures extends Activity implements PurchasesUpdatedListener {

    /**
     * Handle to the "unlock" preferences file. It is assigned in onCreate and again in onStart,
     * and written by onPurchasesUpdated and handleConsumeResult.
     */
    SharedPreferences prefs;
    // true while the pro features are still locked
    public static Boolean isPro;

    LinearLayout proLayout;
    ImageView aboutIcon, backIcon;
    TextView titleText;

    LinearLayout frameLayout;
    View divider;
    ListView categoryList;
    /**
     * Loaded from R.array.category in onCreate. getView indexes both this array and dietImages by
     * the same position, so it must not hold more entries than dietImages.
     */
    String[] categories;

    /**
     * One image per list row, chosen by position. The last three are out of numeric order, so row
     * 9 shows dietplan11, row 10 shows dietplan12 and row 11 shows dietplan10. There are twelve
     * entries, matching the twelve cases in each click handler.
     */
    Integer[] dietImages = {
            R.drawable.dietplan1,R.drawable.dietplan2,R.drawable.dietplan3,
            R.drawable.dietplan4,R.drawable.dietplan5,R.drawable.dietplan6,
            R.drawable.dietplan7,R.drawable.dietplan8,R.drawable.dietplan9,
            R.drawable.dietplan11,R.drawable.dietplan12,R.drawable.dietplan10
    };

    /**
     * Created in connectBilling. consumePurchase and the purchase click handler both call it, so
     * they can only work after connectBilling has run.
     */
    BillingClient billingClient;

    /**
     * Callback for consumeAsync. It logs Play's debug message and, on OK, writes false to "pro"
     * again. Unlike onPurchasesUpdated it does not assign the static isPro, so the in-memory flag
     * changes only at the next onCreate or onStart.
     */
    private void handleConsumeResult(BillingResult responseCode, String outToken) {
        String responseMsg = responseCode.getDebugMessage();
        Log.i("ContentValues", responseMsg);

        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.apply();
        }
    }
    /**
     * Opens Unlock_pro_features when the promotional panel is tapped. On return, onStart rereads
     * the flag from preferences.
     */
    private void openUnlockPro(View v) {
        Intent intent = new Intent(ProFeatures.this, Unlock_pro_features.class);
        startActivity(intent);
    }
    /**
     * Sends the back icon through onBackPressed, so it also relaunches MainActivity.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void openAboutUs(View v) {
        Intent intent = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(intent);
    }
    /**
     * Default list click handler, active until the SKU query succeeds. A locked row (isPro true)
     * only logs, so nothing can be bought before Play returns product details; an unlocked row
     * opens its screen. Positions 0 to 3 and 5 to 8 open ManDiet with key position + 1, so
     * position 6 sends key 7. Position 4 opens SevenDays with key 5, positions 9 and 10 open their
     * own screens with no extra, and position 11 opens ManDiet with key 10.
     */
    private void onCategoryItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        switch (position) {
            case 0:
                // isPro is auto-unboxed here. onCreate assigns it before this listener is
                // attached, so it holds a value by the time a click arrives.
                if (isPro) {
                    try {
                        // In this handler the locked branch only logs; the purchase launch exists
                        // only in handleCategoryPurchase.
                        Log.d("a","a");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                    intent.putExtra("key", position + 1);
                    startActivity(intent);
                }
                break;
            case 1:
                if (isPro) {
                    try {
                        Log.d("a","a");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                    intent.putExtra("key", position + 1);
                    startActivity(intent);
                }
                break;
            case 2:
                if (isPro) {
                    try {
                        Log.d("a","a");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                    intent.putExtra("key", position + 1);
                    startActivity(intent);
                }
                break;
            case 3:
                if (isPro) {
                    try {
                        Log.d("a","a");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                    intent.putExtra("key", position + 1);
                    startActivity(intent);
                }
                break;
            case 4:
                if (isPro) {
                    try {
                        Log.d("a","a");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Position 4 is the only row sent to SevenDays, and its key is 5.
                    Intent intent = new Intent(ProFeatures.this, SevenDays.class);
                    intent.putExtra("key", position + 1);
                    startActivity(intent);
                }
                break;
            case 5:
                if (isPro) {
                    try {
                        Log.d("a","a");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                    intent.putExtra("key", position + 1);
                    startActivity(intent);
                }
                break;
            case 6:
                if (isPro) {
                    try {
                        Log.d("a","a");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                    intent.putExtra("key", position + 1);
                    startActivity(intent);
                }
                break;
            case 7:
                if (isPro) {
                    try {
                        Log.d("a","a");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                    intent.putExtra("key", position + 1);
                    startActivity(intent);
                }
                break;
            case 8:
                if (isPro) {
                    try {
                        Log.d("a","a");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                    intent.putExtra("key", position + 1);
                    startActivity(intent);
                }
                break;
            case 9:
                if (isPro) {
                    try {
                        Log.d("a","a");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Rows 9 and 10 open their own activities and pass no key extra.
                    Intent intent = new Intent(ProFeatures.this, Foods_to_gain_weight_newpro.class);
                    startActivity(intent);
                }
                break;
            case 10:
                if (isPro) {
                    try {
                        Log.d("a","a");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(ProFeatures.this, Home_remedies_to_gain_weight_newpro.class);
                    startActivity(intent);
                }
                break;
            case 11:
                if (isPro) {
                    try {
                        Log.d("a","a");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                } else{
                    Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                    // Position 11 sends key 10 rather than 12. Key 5 never reaches ManDiet,
                    // because position 4 goes to SevenDays instead.
                    intent.putExtra("key", 9 + 1);
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * Renders each row from the vitaminlist layout, using the image and the title at the same
     * index.
     */
    private class CategoryAdapter extends ArrayAdapter<String> {
        public CategoryAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, which the
            // ViewHolder suppression covers. Because the parent passed is null, the row's root
            // layout parameters are not resolved against the list.
            View row = getLayoutInflater().inflate(R.layout.vitaminlist, null);
            TextView text = row.findViewById(R.id.vitaminname);
            ImageView img = row.findViewById(R.id.appimg);
            // The count comes from categories, but the image comes from dietImages. If categories
            // held thirteen entries, position 12 would throw ArrayIndexOutOfBoundsException here.
            img.setImageResource(dietImages[position]);
            text.setText(categories[position]);
            return row;
        }
    }

    /**
     * Play's callback after launchBillingFlow. With OK and at least one PURCHASED item, it marks
     * the app unlocked in prefs and in isPro, restarts this activity so onCreate hides the promo
     * panel, and passes every returned purchase to consumePurchase. USER_CANCELED only logs.
     * ITEM_ALREADY_OWNED marks the app unlocked without restarting, so the panel stays as drawn
     * until the next onCreate.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {

            if (hasCompletedPurchase(list)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
                isPro = false;
                // finish followed by startActivity(getIntent()) recreates the screen with the same
                // intent. Execution continues after these calls, so the consume loop below still
                // runs on this instance.
                finish();
                startActivity(getIntent());
            }

            // An OK result may carry a null list; the null check skips consumption in that case.
            // Pending purchases are still passed on, but consumePurchase ignores them.
            if (list != null) {
                for (Purchase purchase : list) {
                    consumePurchase(purchase);
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {

            Log.d("a","a");

        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.apply();
            isPro = false;
        }
    }

    /**
     * Returns true at the first purchase in PURCHASED state. A null list, an empty list or a list
     * holding only pending purchases gives false.
     */
    private boolean hasCompletedPurchase(List<Purchase> list) {
        if (list == null) {
            return false;
        }
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Consumes only completed purchases, identified by their token. The result arrives
     * asynchronously in handleConsumeResult. Consuming lets the one-time product be bought again,
     * so the unlock itself persists only through the "pro" preference.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Forwards each consume result to handleConsumeResult, once for each purchase
            // consumed.
            ConsumeResponseListener listener = (billingResult, outToken) -> handleConsumeResult(billingResult,outToken);

            billingClient.consumeAsync(consumeParams,listener);
        }
    }
    /**
     * Finishes this activity through the superclass, then starts MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP and the extra EXIT set to true. FLAG_ACTIVITY_CLEAR_TOP removes any
     * activities above an existing MainActivity in the task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent setIntent = new Intent(getApplicationContext(), MainActivity.class);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setIntent.putExtra("EXIT", true);
        startActivity(setIntent);
    }

    /**
     * Builds the BillingClient with this activity as the purchase listener, then starts the
     * connection. A successful setup calls queryProducts, whose result goes to setupItemClick,
     * which installs handleCategoryPurchase. If setup or the query fails, onCategoryItemClick
     * stays in place, so clicks on locked rows only log.
     */
    private void connectBilling() {
        // Pending purchases are accepted by the client; consumePurchase and hasCompletedPurchase
        // act only once a purchase reaches PURCHASED.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        /*
         * Establish a connection to Google Play.
         */
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResponseCode) {
                if (billingResponseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // The billing client is ready; query the sku details.
                    queryProducts();
                }
            }

            // Nothing reconnects after a lost connection. Whatever click handler is installed
            // keeps using this same client.
            @Override
            public void onBillingServiceDisconnected() {
            }


            // Asks Play for details of the single in-app product "unlock.pro".
            // handleCategoryPurchase later reads index 0 of the returned list.
            public void queryProducts() {
                /*
                 * Create a new ArrayList to add SKUs to.
                 */
                List<String> skuList = new ArrayList<>();
                skuList.add("unlock.pro");

                /*
                 * Initiate the query to Google Play.
                 */
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

                // INAPP marks a one-time product, which is the kind consumePurchase later
                // consumes.
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                billingClient.querySkuDetailsAsync(

                        params.build(),
                        (billingResult, list) -> {
                            // Runs when Play answers the query. From here the purchase handler may
                            // replace the list's current click listener.
                            setupItemClick(billingResult, list);
                        }
                );
            }

            /*
             * Once the sku details are known, list clicks on locked items start the purchase flow.
             */
            private void setupItemClick(BillingResult billingResult, List<SkuDetails> list) {
                // Only an OK result with a non-null list replaces the listener set in onCreate.
                // The new listener captures this list and reads its first element on each locked
                // click.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (list != null) {
                        categoryList.setOnItemClickListener((parent, view, position, id) -> handleCategoryPurchase(
                                list,parent,view,position,id
                        ));
                    }

                }
            }

            // Purchase-aware click handler. For a locked row (isPro true), every position launches
            // the same purchase flow for the first SKU, so one purchase from any row unlocks all
            // rows. For an unlocked row, it opens the same screens with the same keys as
            // onCategoryItemClick.
            private void handleCategoryPurchase(
                    List<SkuDetails> list,
                    AdapterView<?> parent, final View view, final int position, long id
            ) {
                switch (position) {
                    case 0:
                        if (isPro) {
                            try {
                                // Built from the fetched SkuDetails. launchBillingFlow shows
                                // Play's purchase screen; the purchase outcome arrives later in
                                // onPurchasesUpdated rather than in the returned result.
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                responseCode.getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                            intent.putExtra("key", position + 1);
                            startActivity(intent);
                        }
                        break;
                    case 1:

                        if (isPro) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                responseCode.getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                            intent.putExtra("key", position + 1);
                            startActivity(intent);
                        }

                        break;
                    case 2:
                        if (isPro) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                responseCode.getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                            intent.putExtra("key", position + 1);
                            startActivity(intent);
                        }

                        break;
                    case 3:
                        if (isPro) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                responseCode.getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                            intent.putExtra("key", position + 1);
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        if (isPro) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                responseCode.getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // An unlocked position 4 opens SevenDays with key 5, the same as in
                            // onCategoryItemClick.
                            Intent intent = new Intent(ProFeatures.this, SevenDays.class);
                            intent.putExtra("key", position + 1);
                            startActivity(intent);
                        }

                        break;
                    case 5:
                        if (isPro) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                responseCode.getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                            intent.putExtra("key", position + 1);
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        if (isPro) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                responseCode.getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                            intent.putExtra("key", position + 1);
                            startActivity(intent);
                        }

                        break;
                    case 7:
                        if (isPro) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                responseCode.getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                            intent.putExtra("key", position + 1);
                            startActivity(intent);
                        }

                        break;
                    case 8:
                        if (isPro) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                responseCode.getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                            intent.putExtra("key", position + 1);
                            startActivity(intent);
                        }

                        break;
                    case 9:
                        if (isPro) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                responseCode.getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else{
                            // Rows 9 and 10 open their own activities without a key extra,
                            // matching the default handler.
                            Intent intent = new Intent(ProFeatures.this, Foods_to_gain_weight_newpro.class);
                            startActivity(intent);
                        }
                        break;
                    case 10:
                        if (isPro) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                responseCode.getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(ProFeatures.this, Home_remedies_to_gain_weight_newpro.class);
                            startActivity(intent);
                        }

                        break;
                    case 11:
                        if (isPro) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                responseCode.getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else{
                            // Position 11 sends key 10, the same ManDiet key that the default
                            // handler uses.
                            Intent intent = new Intent(ProFeatures.this, ManDiet.class);
                            intent.putExtra("key", 9 + 1);
                            startActivity(intent);
                        }

                        break;
                }
            }
        });

    }

    /**
     * Reads the flag before anything that depends on it, and shows the promo frame and divider
     * only while locked. It then wires the header icons, starts billing, and finally binds the
     * adapter and the default click handler.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);

        titleText = findViewById(R.id.text_weightmeasure);
        titleText.setText("PRO Features");

        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // A missing "pro" key defaults to true, so a first launch with no stored value starts
        // locked.
        isPro = prefs.getBoolean("pro", true);


        frameLayout = findViewById(R.id.FrameLayout);
        divider = findViewById(R.id.View);
        // Visibility is set only here, not in onStart, which is why onPurchasesUpdated restarts
        // the activity after a completed purchase.
        if (!isPro){
            frameLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else{
            frameLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        proLayout = findViewById(R.id.linearpro);
        proLayout.setOnClickListener(this::openUnlockPro);

        aboutIcon = findViewById(R.id.imgabout);

        backIcon = findViewById(R.id.imgback);
        backIcon.setOnClickListener(this::onBackClicked);

        aboutIcon.setOnClickListener(this::openAboutUs);

        categoryList = findViewById(R.id.listview);
        // Must be loaded before the adapter is created, because getView reads this field directly
        // rather than the adapter's items.
        categories = getResources().getStringArray(R.array.category);
        // The billing setup and query report back asynchronously. The listener attached below is
        // therefore in place first, and setupItemClick replaces it once product details arrive.
        connectBilling();
        CategoryAdapter categoryAdapter = new CategoryAdapter(this, R.layout.vitaminlist, categories);
        categoryList.setAdapter(categoryAdapter);

        categoryList.setOnItemClickListener(this::onCategoryItemClick);

    }

    /**
     * Rereads the flag each time the activity becomes visible, so a value written while another
     * screen was on top reaches isPro. Because isPro is static, any other code reading
     * ProFeatures.isPro sees the same update.
     */
    @Override
    public void onStart() {
        super.onStart();
        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        isPro = prefs.getBoolean("pro", true);
    }

}

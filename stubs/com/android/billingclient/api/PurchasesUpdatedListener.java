// Stand-in for the Google Play Billing Library's PurchasesUpdatedListener, written for this app.
// The stand-in BillingClient tells it the outcome of a purchase flow, on the main thread.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

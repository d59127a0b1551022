// Stand-in for the Google Play Billing Library's PurchasesResponseListener, written for this app.
// The stand-in BillingClient tells it the purchases found by queryPurchasesAsync, on the main thread.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}

// Stand-in for the Google Play Billing Library's SkuDetailsResponseListener, written for this app.
// The stand-in BillingClient tells it the products found by querySkuDetailsAsync, on the main thread.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}

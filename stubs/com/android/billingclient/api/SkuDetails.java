// Stand-in for the Google Play Billing Library's SkuDetails, written for this app.
// One product that the stand-in BillingClient offers; it holds only the product id.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}

// Stand-in for the Google Play Billing Library's ConsumeResponseListener, written for this app.
// The stand-in BillingClient tells it the end of consumeAsync, on the main thread.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}

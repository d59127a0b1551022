// Stand-in for the Google Play Billing Library's BillingClientStateListener, written for this app.
// The stand-in BillingClient tells it the state of the connection, on the main thread.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

// Stand-in for the Google Play Billing Library's BillingClient, written for this app.
// It talks to no store: the connection comes up at once, every requested product exists, and a
// purchase flow is cancelled by the user unless a test asks for another answer with
// setPurchaseResponseForTest. Purchases made here are kept until consumed. Every answer comes
// later on the main thread, as the real client's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    // Answer of the next purchase flows; only setPurchaseResponseForTest changes it.
    private static int purchaseResponse = BillingResponseCode.USER_CANCELED;
    // Purchases made and not yet consumed.
    private static final List<Purchase> owned = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * For tests only: how the following purchase flows end. 0 (OK) buys the product,
     * 7 (ITEM_ALREADY_OWNED) reports it owned, 1 (USER_CANCELED, the default) leaves it unpaid.
     */
    public static void setPurchaseResponseForTest(int responseCode) {
        purchaseResponse = responseCode;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // The connection is always reported as set up with OK. The real client connects to the
        // Play service and can fail.
        mainHandler.post(() -> stateListener.onBillingSetupFinished(ok()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            // Every requested id gets details here, while the real client returns only products
            // the store knows.
            details.add(new SkuDetails(sku));
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(ok(), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int code = purchaseResponse;
        List<Purchase> purchases = null;
        if (code == BillingResponseCode.OK) {
            Purchase purchase = new Purchase(params.skuDetails.sku, UUID.randomUUID().toString());
            synchronized (owned) {
                owned.add(purchase);
            }
            purchases = new ArrayList<>();
            purchases.add(purchase);
        }
        BillingResult result = new BillingResult(code, "");
        List<Purchase> answer = purchases;
        if (listener != null) {
            mainHandler.post(() -> listener.onPurchasesUpdated(result, answer));
        }
        return ok();
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        synchronized (owned) {
            owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        }
        mainHandler.post(() -> responseListener.onConsumeResponse(ok(), params.purchaseToken));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases;
        synchronized (owned) {
            purchases = new ArrayList<>(owned);
        }
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(ok(), purchases));
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }
}

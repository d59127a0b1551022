// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback, written for this app.
// The stand-in InterstitialAd tells it when its ad was shown and dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

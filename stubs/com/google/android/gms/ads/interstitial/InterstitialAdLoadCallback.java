// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback, written for this app.
// The stand-in InterstitialAd.load hands it the loaded ad.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}

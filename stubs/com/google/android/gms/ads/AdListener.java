// Stand-in for the Google Mobile Ads SDK's AdListener, written for this app.
// The stand-in AdView tells it when an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}

/*
 * Creates a Google Mobile Ads AdView inside the given placeholder and requests an ad. The listener
 * only overrides onAdLoaded, so the ads layout becomes visible after a successful load, and a
 * failed request leaves it as it was.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NativeAdHelper {

    // Puts an ad into the placeholder; the ads layout is shown once the ad has loaded.
    public static void loadNativeAd(Activity activity, FrameLayout placeholder, LinearLayout adsLayout) {
        AdView adView = new AdView(activity);
        // Clearing the placeholder first stops repeated calls from stacking several ad views in
        // it.
        placeholder.removeAllViews();
        placeholder.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adsLayout.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}

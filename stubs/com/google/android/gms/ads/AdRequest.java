// Stand-in for the Google Mobile Ads SDK's AdRequest, written for this app.
// An ad request carries nothing here; it is only handed to the stand-in ad classes.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

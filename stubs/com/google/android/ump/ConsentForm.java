// Stand-in for the User Messaging Platform (consent) SDK's consent form, written for this app:
// only the listener that hears when the form step ends.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}

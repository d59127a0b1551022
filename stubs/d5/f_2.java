// Stand-in for the User Messaging Platform (consent) SDK's entry point, written for this app,
// under the name its code uses. a(context) gives the consent information; b(activity, listener)
// is the consent form step: no form is shown and the listener hears, on the main thread, of no error.
package d5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f_2 {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(e_2 error);
    }

    private static final c_2 consentInformation = new c_2();

    private f_2() {
    }

    public static c_2 a(Context context) {
        return consentInformation;
    }

    public static void b(Activity activity, OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}

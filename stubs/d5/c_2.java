// Stand-in for the User Messaging Platform (consent) SDK's consent information, written for this
// app, under the name its code uses. b(...) updates it: the update always succeeds (the success
// listener is called later, on the main thread); a() tells that ads may be requested: always true.
package d5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class c_2 {

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(e_2 error);
    }

    c_2() {
    }

    public void b(Activity activity, d_2 params, OnConsentInfoUpdateSuccessListener successListener,
                  OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
    }

    public boolean a() {
        return true;
    }
}

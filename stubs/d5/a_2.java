// Stand-in for the User Messaging Platform (consent) SDK's debug settings, written for this app,
// under the name its code uses. Built with new a_2.a_3(context).b(geography).a(); holds the geography.
package d5;

import android.content.Context;

public class a_2 {
    final int debugGeography;

    private a_2(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    public static class a_3 {
        private int debugGeography;

        public a_3(Context context) {
        }

        public a_3 b(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public a_2 a() {
            return new a_2(debugGeography);
        }
    }
}

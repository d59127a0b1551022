// Stand-in for the User Messaging Platform (consent) SDK's request parameters, written for this
// app, under the name its code uses. Built with new d_2.a_2().b(debugSettings).a().
package d5;

public class d_2 {
    final d5.a_2 debugSettings;

    private d_2(d5.a_2 debugSettings) {
        this.debugSettings = debugSettings;
    }

    public static class a_2 {
        private d5.a_2 debugSettings;

        public a_2() {
        }

        public a_2 b(d5.a_2 debugSettings) {
            this.debugSettings = debugSettings;
            return this;
        }

        public d_2 a() {
            return new d_2(debugSettings);
        }
    }
}

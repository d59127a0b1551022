// Stand-in for the User Messaging Platform (consent) SDK's form error, written for this app,
// under the name its code uses: a() the error code, b() the message. The stand-in reports none.
package d5;

public class e_2 {
    private final int errorCode;
    private final String message;

    e_2(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int a() {
        return errorCode;
    }

    public String b() {
        return message;
    }
}

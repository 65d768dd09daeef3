// Stand-in for the Audience Network SDK's AdError.
package com.facebook.ads;

public class AdError {

    /** The error every load of the stand-in answers: no ad to serve. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    final int code;
    final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}

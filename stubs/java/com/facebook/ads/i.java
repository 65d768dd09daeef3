// Stand-in for the Audience Network SDK's AdError under its shortened name.
package com.facebook.ads;

public class i {

    /** The error every load of the stand-in answers: no ad to serve. */
    public static final i NO_FILL = new i(1001, "No fill");

    final int code;
    final String message;

    public i(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** getErrorMessage */
    public String b() {
        return message;
    }
}

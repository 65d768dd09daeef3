// Stand-in for the Google Mobile Ads SDK's AdRequest under its shortened name.
package com.google.android.gms.ads;

public class d_2 extends AdRequest {

    /** Builder */
    public static class a_2 {
        /** build */
        public d_2 a() {
            return new d_2();
        }
    }
}

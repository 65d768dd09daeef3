// Stand-in for the Google Mobile Ads SDK's AdListener under its shortened name; every callback is
// empty by default.
package com.google.android.gms.ads;

public abstract class b_2 {
    /** onAdClosed */
    public void a() {
    }

    /** onAdFailedToLoad */
    public void a(int errorCode) {
    }

    /** onAdLeftApplication */
    public void c() {
    }

    /** onAdLoaded */
    public void d() {
    }

    /** onAdOpened */
    public void e() {
    }
}

// Stand-in for the Audience Network SDK's InterstitialAdListener under its shortened name.
package com.facebook.ads;

public interface t {
    /** onAdLoaded */
    void a(a_2 ad);

    /** onError */
    void a(a_2 ad, i error);

    /** onAdClicked */
    void b(a_2 ad);

    /** onLoggingImpression */
    void c(a_2 ad);

    /** onInterstitialDisplayed */
    void d(a_2 ad);

    /** onInterstitialDismissed */
    void e(a_2 ad);
}

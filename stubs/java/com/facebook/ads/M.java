// Stand-in for the Audience Network SDK's NativeAdListener under its shortened name.
package com.facebook.ads;

public interface M {
    /** onAdLoaded */
    void a(a_2 ad);

    /** onError */
    void a(a_2 ad, i error);

    /** onAdClicked */
    void b(a_2 ad);

    /** onLoggingImpression */
    void c(a_2 ad);

    /** onMediaDownloaded */
    void f(a_2 ad);
}

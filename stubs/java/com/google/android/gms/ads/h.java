// Stand-in for the Google Mobile Ads SDK's InterstitialAd under its shortened name.
package com.google.android.gms.ads;

import android.content.Context;

public class h extends InterstitialAd {

    public h(Context context) {
        super(context);
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    /** loadAd */
    public void a(d_2 request) {
        loadAd(request);
    }

    /** setAdListener */
    public void a(b_2 listener) {
        setAdListener(listener);
    }
}

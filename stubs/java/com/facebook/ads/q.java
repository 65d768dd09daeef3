// Stand-in for the Audience Network SDK's InterstitialAd under its shortened name.
package com.facebook.ads;

import android.content.Context;

public class q extends InterstitialAd {

    public q(Context context, String placementId) {
        super(context, placementId);
    }

    /** setAdListener */
    public void a(t listener) {
        setAdListener(listener);
    }
}

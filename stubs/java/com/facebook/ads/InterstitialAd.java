// Stand-in for the Audience Network SDK's InterstitialAd: it reaches no network and serves no ad.
// A load answers on the main thread with the listener's error callback (no fill); it is never
// loaded, and show does nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements a_2 {

    final Context context;
    final String placementId;
    t listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(t listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void c() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.a(this, i.NO_FILL);
        });
    }

    /** isAdLoaded */
    public boolean b() {
        return false;
    }

    /** show */
    public boolean d() {
        return false;
    }

    /** destroy */
    public void a() {
        listener = null;
    }
}

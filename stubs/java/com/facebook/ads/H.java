// Stand-in for the Audience Network SDK's NativeAd under its shortened name: it reaches no network
// and serves no ad. A load answers on the main thread with the listener's error callback (no
// fill); its texts stay empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class H implements a_2 {

    final Context context;
    final String placementId;
    M listener;

    public H(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /** setAdListener */
    public void a(M listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void n() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.a(this, i.NO_FILL);
        });
    }

    /** getAdvertiserName */
    public String h() {
        return "";
    }

    /** getAdBodyText */
    public String c() {
        return "";
    }

    /** getAdSocialContext */
    public String g() {
        return "";
    }

    /** getAdCallToAction */
    public String d() {
        return "";
    }

    /** getSponsoredTranslation */
    public String i() {
        return "";
    }

    /** hasCallToAction */
    public boolean l() {
        return false;
    }

    /** registerViewForInteraction: the clickable views do nothing, as there is no ad to open */
    public void a(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }
}

// Stand-in for the Audience Network SDK's AdChoicesView under its shortened name: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class h extends LinearLayout {

    public h(Context context, H nativeAd, boolean expandable) {
        super(context);
    }
}

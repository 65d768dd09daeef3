/*
 * Native ad listener for Splash2Activity. On load it inflates ad_unit into native_ad_container,
 * copies advertiser name, body, social context, call to action and sponsored label from
 * activity.nativeAd, puts an AdChoices view into ad_choices_container and registers the unit with
 * the SDK. Views are found through the activity's own findViewById, so its content view and
 * nativeAd must be set before the callback fires. Every other callback only logs.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.MediaView;

import java.util.ArrayList;
import java.util.List;

import tvremote.statussaverforwhatsapp.R;

// Listener for native ad events on Splash2Activity
class Splash2NativeAdListener implements NativeAdListener {
    final Splash2Activity activity;

    Splash2NativeAdListener(Splash2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
        // Re-read from the activity on each load and written back to the activity's field, so
        // later code sees the container this ad was put in.
        activity.nativeAdContainer = activity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false so the container's layout params are used, and the unit is then
        // added explicitly. A second load appends a second unit instead of replacing the first.
        LinearLayout adUnit = (LinearLayout) inflater.inflate(R.layout.ad_unit, activity.nativeAdContainer, false);
        activity.nativeAdContainer.addView(adUnit);

        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(activity, activity.nativeAd, true);
        // Inserted at index 0 so the AdChoices view comes before any existing children. The ad
        // comes from activity.nativeAd, not from the callback argument.
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = adUnit.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adUnit.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adUnit.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adUnit.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adUnit.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adUnit.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adUnit.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // With no call to action the button becomes INVISIBLE and still takes up its space, and
        // its text is set regardless.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Only these two views are given as clickable, so taps on the body, social context or
        // sponsored label are not passed to the SDK as click targets.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The icon and media views are left empty above and passed here for the SDK to fill.
        activity.nativeAd.registerViewForInteraction(adUnit, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        // On failure no ad unit is added, so the container stays as it was.
        Log.e("TAG", "Native ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        Log.d("TAG", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(com.facebook.ads.Ad ad) {
        Log.e("TAG", "Native ad finished downloading all assets.");
    }
}

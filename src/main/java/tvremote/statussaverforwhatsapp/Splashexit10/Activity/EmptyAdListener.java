/*
 * Interstitial ad listener whose callbacks all do nothing, so load, error, click, impression,
 * display and dismissal events have no effect. The stored activity is not read by any callback.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import com.facebook.ads.InterstitialAdListener;

// Ad listener that ignores all events
class EmptyAdListener implements InterstitialAdListener {
    final Splash2Activity activity;

    EmptyAdListener(Splash2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Empty
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        // Empty
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        // Empty
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        // Empty
    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
        // Empty
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        // Empty
    }
}

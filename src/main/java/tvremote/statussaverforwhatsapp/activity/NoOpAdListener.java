/*
 * Interstitial ad listener for the main page whose callbacks are all empty, so loading, errors,
 * clicks, impressions, display and dismissal are all ignored.
 */
package tvremote.statussaverforwhatsapp.activity;

class NoOpAdListener implements com.facebook.ads.InterstitialAdListener {
    final MainPageActivity activity;

    NoOpAdListener(MainPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
    }

    /**
     * A failed ad load is neither logged nor retried from this listener.
     */
    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
    }
}

/*
 * Ad callbacks for HomeFragment's interstitial: closing an ad starts loading a fresh one so showAd
 * has one ready later.
 */
package tvremote.statussaverforwhatsapp;

class HomeAdListener extends com.google.android.gms.ads.AdListener {
    final HomeFragment home;

    HomeAdListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }

    public void onAdClosed() {
        this.home.loadAd();
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}

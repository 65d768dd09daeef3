package tvremote.statussaverforwhatsapp;

/**
 * Ad callbacks for the home screen's interstitial.
 */
class HomeAdListener extends com.google.android.gms.ads.b_2 {
    final HomeFragment home;

    HomeAdListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }

    /**
     * Requests a fresh ad each time this callback fires.
     */
    public void a() {
        this.home.loadAd();
    }

    public void d() {
    }

    public void e() {
    }
}

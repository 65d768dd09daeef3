package tvremote.statussaverforwhatsapp;

/**
 * Drives the splash screen from interstitial ad events.
 */
class SplashAdListener extends com.google.android.gms.ads.b_2 {
    final SplashScreen splashScreen;

    SplashAdListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public void a() {
        this.splashScreen.finish();
    }

    /**
     * On ad load failure, waits 3000 ms and then moves on if still waiting.
     */
    public void a(int i) {
        this.splashScreen.handler.postDelayed(new SplashDelayRunnable(this), 3000);
    }

    public void c() {
        super.c();
    }

    public void d() {
        // Shows the ad only once: adRequested is cleared before c() displays it.
        if (this.splashScreen.interstitialAd.b() && this.splashScreen.adRequested) {
            this.splashScreen.openMainScreen();
            this.splashScreen.adRequested = false;
            this.splashScreen.interstitialAd.c();
        }
    }

    public void e() {
        super.e();
    }
}

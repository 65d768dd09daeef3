/*
 * Interstitial callbacks for SplashScreen. A loaded ad is shown at most once, gated by
 * adRequested. Closing it finishes the splash. A failed load schedules SplashDelayRunnable, which
 * opens the next screen after three seconds if no ad has been shown.
 */
package tvremote.statussaverforwhatsapp;

class SplashAdListener extends com.google.android.gms.ads.AdListener {
    final SplashScreen splashScreen;

    SplashAdListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public void onAdClosed() {
        // openMainScreen already ran before the ad was shown, so closing the ad only removes the
        // splash.
        this.splashScreen.finish();
    }

    public void onAdFailedToLoad(int i) {
        // 3000 ms after the failure, SplashDelayRunnable checks adRequested again before opening
        // the next screen.
        this.splashScreen.handler.postDelayed(new SplashDelayRunnable(this), 3000);
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    public void onAdLoaded() {
        // Shows the ad only once: adRequested is cleared before show() displays it.
        if (this.splashScreen.interstitialAd.isLoaded() && this.splashScreen.adRequested) {
            this.splashScreen.openMainScreen();
            this.splashScreen.adRequested = false;
            this.splashScreen.interstitialAd.show();
        }
    }

    public void onAdOpened() {
        super.onAdOpened();
    }
}

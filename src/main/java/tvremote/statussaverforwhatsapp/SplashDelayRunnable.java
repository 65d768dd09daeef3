/*
 * Delayed task from SplashAdListener.onAdFailedToLoad that opens the next screen only if
 * adRequested is still set, that is, if no ad was shown.
 */
package tvremote.statussaverforwhatsapp;

class SplashDelayRunnable implements Runnable {
    final SplashAdListener adListener;

    SplashDelayRunnable(SplashAdListener splashAdListener) {
        this.adListener = splashAdListener;
    }

    public void run() {
        if (this.adListener.splashScreen.adRequested) {
            this.adListener.splashScreen.openNextScreen();
        }
    }
}

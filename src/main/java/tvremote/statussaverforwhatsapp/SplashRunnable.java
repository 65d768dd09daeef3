/*
 * Task that calls openNextScreen only while SplashScreen.adRequested is still true, so it does
 * nothing once a loaded ad has cleared the flag.
 */
package tvremote.statussaverforwhatsapp;

class SplashRunnable implements Runnable {
    final SplashScreen splashScreen;

    SplashRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public void run() {
        if (this.splashScreen.adRequested) {
            this.splashScreen.openNextScreen();
        }
    }
}

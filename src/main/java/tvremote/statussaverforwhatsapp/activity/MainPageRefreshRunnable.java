/*
 * Runnable whose only action is calling showInterstitialAd on the main page activity.
 */
package tvremote.statussaverforwhatsapp.activity;

class MainPageRefreshRunnable implements Runnable {
    final MainPageActivity activity;

    MainPageRefreshRunnable(MainPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showInterstitialAd();
    }
}

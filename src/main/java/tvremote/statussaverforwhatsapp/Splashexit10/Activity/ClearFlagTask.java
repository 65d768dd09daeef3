/*
 * Runnable that resets Splash2Activity.backPressedOnce to false, so the next back press is treated
 * as a first press again.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

// Task to clear back pressed flag
class ClearFlagTask implements Runnable {
    final Splash2Activity activity;

    ClearFlagTask(Splash2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}

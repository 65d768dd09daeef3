/*
 * Runnable that sets the main activity's backPressedOnce flag back to false each time it runs.
 */
package tvremote.statussaverforwhatsapp.activity;

class ClearLoadingFlagRunnable implements Runnable {
    final MainPageActivity activity;

    ClearLoadingFlagRunnable(MainPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.backPressedOnce = false;
    }
}

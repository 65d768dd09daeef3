package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

// Same as ClearFlagTask: clears the back pressed flag on Splash2Activity
class ClearFlagTask2 implements Runnable {
    final Splash2Activity activity;

    ClearFlagTask2(Splash2Activity activity) {
        this.activity = activity;
    }

    /**
     * Resets the flag so a later back press counts as a first press again.
     */
    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}

/*
 * Runnable that sets the given SplashAdapter on the activity's moreAppsGrid when it runs, keeping
 * both references from construction until then.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import tvremote.statussaverforwhatsapp.adapters.SplashAdapter;

// Task to set adapter on GridView
class AdapterSetterTask implements Runnable {
    final Splash2Activity activity;
    final SplashAdapter adapter;

    AdapterSetterTask(Splash2Activity activity, SplashAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.moreAppsGrid.setAdapter(adapter);
    }
}

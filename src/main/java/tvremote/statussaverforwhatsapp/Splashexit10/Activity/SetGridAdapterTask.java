/*
 * Runnable that attaches a ready AppGridAdapter to the activity's gridView. Android allows views
 * to be changed only on the UI thread, so it must run there.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import tvremote.statussaverforwhatsapp.adapters.AppGridAdapter;

class SetGridAdapterTask implements Runnable {
    final AppGridAdapter adapter;
    final BackActvity activity;

    SetGridAdapterTask(BackActvity activity, AppGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.activity.gridView.setAdapter(this.adapter);
    }
}

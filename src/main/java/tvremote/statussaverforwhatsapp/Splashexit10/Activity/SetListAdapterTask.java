/*
 * Runnable that attaches a ready AppListAdapter to the activity's listView. Android allows views
 * to be changed only on the UI thread, so it must run there.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import tvremote.statussaverforwhatsapp.adapters.AppListAdapter;

class SetListAdapterTask implements Runnable {
    final AppListAdapter adapter;
    final BackActvity activity;

    SetListAdapterTask(BackActvity activity, AppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.activity.listView.setAdapter(this.adapter);
    }
}

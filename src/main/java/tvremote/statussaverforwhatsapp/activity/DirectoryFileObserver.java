/*
 * Watches a path for the event mask given at construction and, on each event, logs the event code
 * and asks the directory chooser to refresh its listing.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.os.FileObserver;

class DirectoryFileObserver extends FileObserver {
    final DirectoryChooserActivity activity;

    DirectoryFileObserver(DirectoryChooserActivity activity, String path, int event) {
        super(path, event);
        this.activity = activity;
    }

    @Override
    public void onEvent(int event, String path) {
        this.activity.debug("FileObserver received event %d", new Object[]{Integer.valueOf(event)});
        // FileObserver delivers events on its own background thread, so the refresh is posted to
        // the UI thread through RefreshDirectoryRunnable.
        this.activity.runOnUiThread(new RefreshDirectoryRunnable(this));
    }
}

/*
 * Runnable that reaches the observer's chooser activity and refreshes its directory listing on the
 * thread it runs on.
 */
package tvremote.statussaverforwhatsapp.activity;

class RefreshDirectoryRunnable implements Runnable {
    final DirectoryFileObserver observer;

    RefreshDirectoryRunnable(DirectoryFileObserver observer) {
        super();
        this.observer = observer;
    }

    @Override
    public void run() {
        this.observer.activity.refreshDirectory();
    }
}

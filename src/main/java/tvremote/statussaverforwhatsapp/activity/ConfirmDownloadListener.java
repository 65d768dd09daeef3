/*
 * Positive-button handler for the browser activity's download dialog: it disables the start
 * button, closes the dialog, then begins the download.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ConfirmDownloadListener implements DialogInterface.OnClickListener {
    final VideoDownloaderBrowserActivity activity;
    final AlertDialog dialog;

    ConfirmDownloadListener(VideoDownloaderBrowserActivity activity, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button is disabled before startDownload is called, so it cannot be pressed again to
        // start a second download.
        this.activity.startButton.setEnabled(false);
        this.dialog.cancel();
        this.activity.startDownload();
    }
}

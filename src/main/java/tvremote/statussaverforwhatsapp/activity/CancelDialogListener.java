/*
 * Dialog button handler for the browser activity that only cancels the AlertDialog it was built
 * with.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final VideoDownloaderBrowserActivity activity;
    final AlertDialog dialog;

    CancelDialogListener(VideoDownloaderBrowserActivity activity, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancels the dialog captured at construction rather than the callback's argument, and
        // starts no download, unlike ConfirmDownloadListener.
        this.dialog.cancel();
    }
}

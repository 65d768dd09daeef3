/*
 * Click handler for a browser-activity dialog that only dismisses the dialog it was given and
 * starts nothing.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.app.Dialog;
import android.view.View;

class DownloaderDialogDismissListener implements View.OnClickListener {
    final VideoDownloaderBrowserActivity activity;
    final Dialog dialog;

    DownloaderDialogDismissListener(VideoDownloaderBrowserActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

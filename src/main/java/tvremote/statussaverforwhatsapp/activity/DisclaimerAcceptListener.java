/*
 * Accept-button handler for the download disclaimer dialog that can record that the disclaimer
 * should not be shown again, then starts the download and closes the dialog.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

class DisclaimerAcceptListener implements View.OnClickListener {
    final VideoDownloaderBrowserActivity activity;
    final CheckBox checkBox;
    final SharedPreferences.Editor editor;
    final Dialog dialog;

    DisclaimerAcceptListener(VideoDownloaderBrowserActivity activity, CheckBox checkBox, SharedPreferences.Editor editor, Dialog dialog) {
        super();
        this.activity = activity;
        this.checkBox = checkBox;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only a ticked check box writes disclaimerDownload=false; an unticked box stores nothing,
        // so the earlier value stays.
        if(this.checkBox.isChecked()) {
            this.editor.putBoolean("disclaimerDownload", false);
            // commit writes synchronously, so the flag is saved before the download starts.
            this.editor.commit();
        }

        this.activity.startDownload();
        this.dialog.dismiss();
    }
}

/*
 * Handles a button inside a DirectoryChooserActivity dialog. It closes the dialog, stores the
 * button's tag as the activity's selectedPath, and passes that path as a File to access$200.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import java.io.File;

class FolderSelectListener implements View.OnClickListener {
    final DirectoryChooserActivity activity;
    final Dialog dialog;
    final Button button;

    FolderSelectListener(DirectoryChooserActivity directoryChooserActivity, Dialog dialog, Button button) {
        this.activity = directoryChooserActivity;
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The tag must hold a String; any other type throws ClassCastException here, after the
        // dialog is already dismissed.
        this.activity.selectedPath = (String) this.button.getTag();
        DirectoryChooserActivity directoryChooserActivity = this.activity;
        DirectoryChooserActivity.access$200(directoryChooserActivity, new File(directoryChooserActivity.selectedPath));
    }
}

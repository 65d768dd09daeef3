/*
 * Click handler for a folder-name dialog in the directory chooser that passes the typed text to
 * createFolder and then dismisses the dialog.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class CreateFolderClickListener implements View.OnClickListener {
    final DirectoryChooserActivity activity;
    final EditText text;
    final Dialog dialog;

    CreateFolderClickListener(DirectoryChooserActivity activity, EditText text, Dialog dialog) {
        super();
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // No check on empty text happens here, so whatever the field holds is passed on as it is.
        this.activity.createFolder(this.text.getText().toString());
        this.dialog.dismiss();
    }
}

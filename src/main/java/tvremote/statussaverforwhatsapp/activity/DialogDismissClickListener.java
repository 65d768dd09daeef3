/*
 * Click handler for the directory chooser that only dismisses the given dialog; the stored
 * activity reference is not used by it.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final DirectoryChooserActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(DirectoryChooserActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

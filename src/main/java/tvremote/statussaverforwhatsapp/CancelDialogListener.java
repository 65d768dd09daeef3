/*
 * Handler for a dialog callback a(View, Dialog) that only dismisses the given Dialog, leaving the
 * file and the list untouched.
 */
package tvremote.statussaverforwhatsapp;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements b.b.a.f.b_2 {
    final DeleteClickListener adapter;

    CancelDialogListener(DeleteClickListener adapter1) {
        this.adapter = adapter1;
    }

    public void a(View view, Dialog dialog) {
        dialog.dismiss();
    }
}

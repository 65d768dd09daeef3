/*
 * Click handler that sets result code 0 on the held BackActvity and dismisses its exit dialog. It
 * then finishes that activity along with the activities below it in its task that share its
 * affinity.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import android.view.View;

class ExitDialogListener implements View.OnClickListener {
    final BackActvity activity;

    ExitDialogListener(BackActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(0);
        this.activity.exitDialog.dismiss();
        this.activity.finish();
        this.activity.finishAffinity();
    }
}

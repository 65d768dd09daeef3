package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import android.content.DialogInterface;

// Dialog listener that runs checkStoragePermissions on the positive button
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final Splash2Activity activity;

    ConfirmClickListener(Splash2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative and neutral buttons do nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.checkStoragePermissions();
        }
    }
}

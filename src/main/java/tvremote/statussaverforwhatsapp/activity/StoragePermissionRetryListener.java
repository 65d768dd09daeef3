/*
 * Dialog button handler that sends the write-external-storage permission request again for the
 * main page activity.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class StoragePermissionRetryListener implements DialogInterface.OnClickListener {
    final MainPageActivity activity;

    StoragePermissionRetryListener(MainPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    @TargetApi(value=16) public void onClick(DialogInterface dialog, int which) {
        // It uses the same code 123 as StoragePermissionRequestListener, so the activity's result
        // handling cannot tell the two requests apart.
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
    }
}

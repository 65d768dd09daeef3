/*
 * Dialog button handler that asks the user for write access to external storage on behalf of the
 * main page activity, using request code 123.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class StoragePermissionRequestListener implements DialogInterface.OnClickListener {
    final MainPageActivity activity;

    StoragePermissionRequestListener(MainPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    @TargetApi(value=16) public void onClick(DialogInterface dialog, int which) {
        // The result comes back to the activity's onRequestPermissionsResult with code 123, which
        // is how that handler tells this request apart.
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
    }
}

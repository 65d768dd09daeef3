package tvremote.statussaverforwhatsapp;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * The media scanner's answer after a deleted file was scanned again.
 */
class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final DeleteConfirmListener listener;

    ScanCompletedListener(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    public void onScanCompleted(String path, Uri uri) {
        // The listener only logs. uri is null when the scan did not add the file to the media
        // database.
        Log.i("ExternalStorage", "Scanned " + path + ": -> uri=" + uri);
    }
}

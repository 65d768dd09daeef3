/*
 * Handler that runs when deletion is confirmed. It removes the file from disk; only when that
 * succeeds does it drop the row from the shared MediaAdapter list, refresh the RecyclerView and
 * ask the media scanner to rescan the path. It reaches the adapter and the row position through
 * the DeleteClickListener that created it.
 */
package tvremote.statussaverforwhatsapp;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmListener implements b.b.a.f.c_2 {
    final DeleteClickListener adapter;
    final File file;
    final String fileName;

    DeleteConfirmListener(DeleteClickListener adapter1, File file1, String str) {
        this.adapter = adapter1;
        this.file = file1;
        this.fileName = str;
    }

    public void a(View view, Dialog dialog) {
        try {
            boolean deleted = false;
            // If the file is already gone, nothing is removed and no toast appears; the dialog is
            // still dismissed.
            if (this.file.exists()) {
                deleted = this.file.delete();
                // The row goes only with its file; a file that could not be removed keeps it.
                if (deleted) {
                    this.adapter.adapter.items.remove(this.adapter.position);
                    this.adapter.adapter.notifyItemRemoved(this.adapter.position);
                    // Rebinding the rows after the removed one gives their delete buttons new
                    // DeleteClickListeners with their shifted positions.
                    this.adapter.adapter.notifyItemRangeChanged(this.adapter.position, this.adapter.adapter.items.size());
                    this.adapter.adapter.notifyDataSetChanged();
                    Toast.makeText(this.adapter.adapter.context, "File was Deleted", 0).show();
                    // Rescanning the deleted path lets the media store drop its entry for the
                    // file.
                    MediaScannerConnection.scanFile(this.adapter.adapter.context, new String[]{this.fileName, this.fileName}, new String[]{"image/jpg", "video/mp4"}, new ScanCompletedListener(this));
                } else {
                    Toast.makeText(this.adapter.adapter.context, "File could not be deleted", 0).show();
                }
            }
            dialog.dismiss();
        } catch (Exception e) {
            // An exception thrown before dismiss() is only printed, so the dialog stays open.
            e.printStackTrace();
        }
    }
}

package tvremote.statussaverforwhatsapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Opens a saved item in a viewer app, as a video when its URI ends in ".mp4" and as an image
 * otherwise.
 */
class PreviewClickListener implements View.OnClickListener {
    final MediaAdapter adapter;
    final MediaItem item;
    final File file;

    PreviewClickListener(MediaAdapter adapter, MediaItem item, File file) {
        this.adapter = adapter;
        this.item = item;
        this.file = file;
    }

    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Only the URI's suffix decides, and it is case-sensitive: "clip.MP4" opens as an image.
        String type = this.item.getUri().toString().endsWith(".mp4") ? "video/*" : "image/*";
        // The data is the local file, while the type comes from the item's URI.
        intent.setDataAndType(Uri.fromFile(this.file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            this.adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The toast appears when no installed app handles the type, so the tap does not crash.
            Toast.makeText(this.adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }
}

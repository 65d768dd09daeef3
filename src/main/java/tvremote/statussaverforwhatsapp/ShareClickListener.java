package tvremote.statussaverforwhatsapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final MediaAdapter adapter;
    final File file;
    final MediaItem item;

    ShareClickListener(MediaAdapter adapter1, File file, MediaItem mediaItem) {
        this.adapter = adapter1;
        this.file = file;
        this.item = mediaItem;
    }

    public void onClick(View view) {
        Intent intent;
        Uri fromFile = Uri.fromFile(this.file);
        Intent intent2;
        Context context;
        Intent createChooser;
        // Only ".jpg" and ".mp4" are shared, and the match is case-sensitive, so ".JPG" or ".png"
        // falls to the final else and nothing happens.
        if (this.item.getUri().toString().endsWith(".jpg")) {
            intent2 = new Intent("android.intent.action.SEND");
            intent2.setType("image/*");
            intent2.putExtra("android.intent.extra.STREAM", fromFile);
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the
            // stream.
            intent2.addFlags(1);
            try {
                context = this.adapter.context;
                createChooser = Intent.createChooser(intent2, "Share Image using");
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
                return;
            }
        } else if (this.item.getUri().toString().endsWith(".mp4")) {
            intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            intent.putExtra("android.intent.extra.STREAM", fromFile);
            intent.addFlags(1);
            try {
                context = this.adapter.context;
                createChooser = Intent.createChooser(intent, "Share Video using");
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            return;
        }
        // Both branches reach this point with context and createChooser set; the chooser starts in
        // the adapter's Context.
        try {
            context.startActivity(createChooser);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }
}

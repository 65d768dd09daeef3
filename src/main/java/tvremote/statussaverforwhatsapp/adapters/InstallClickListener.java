/*
 * Click listener bound to one grid position. It opens that AppItem's link as an ACTION_VIEW intent
 * from the adapter's activity and shows a toast when no app can handle it.
 */
package tvremote.statussaverforwhatsapp.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

// Listener for app install button clicks
class InstallClickListener implements View.OnClickListener {
    final int position;
    final AppGridAdapter adapter;

    InstallClickListener(AppGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The link is read at click time, so it comes from whatever item is at the stored position
        // in the adapter's list when the tap happens.
        Uri uri = Uri.parse(adapter.items.get(this.position).getLink());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            adapter.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app can handle the link.
            Toast.makeText(adapter.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}

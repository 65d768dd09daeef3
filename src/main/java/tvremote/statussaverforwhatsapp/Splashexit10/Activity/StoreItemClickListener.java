/*
 * Item click listener for Splash2Activity that opens the link at the clicked position in
 * Splash2Activity.appLinks as an ACTION_VIEW intent, and shows a toast when no app can handle it.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

// Listener for store item clicks
class StoreItemClickListener implements AdapterView.OnItemClickListener {
    final Splash2Activity activity;

    StoreItemClickListener(Splash2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes appLinks directly, so appLinks must match the grid's items in
        // order and length. For example, tapping the third cell opens appLinks.get(2).
        Uri uri = Uri.parse(Splash2Activity.appLinks.get(position));
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}

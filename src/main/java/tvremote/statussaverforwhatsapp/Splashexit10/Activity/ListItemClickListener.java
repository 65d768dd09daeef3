/*
 * Opens the link of the tapped list row. The position indexes the activity's listItems, that
 * item's link is parsed into a URI, and the URI goes out as a VIEW intent.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import tvremote.statussaverforwhatsapp.moreapps.model.AppItem;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final BackActvity activity;

    ListItemClickListener(BackActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Uri bannerUrl = Uri.parse(((AppItem) this.activity.listItems.get(i)).getLink());
        Intent goToMarket = new Intent("android.intent.action.VIEW", bannerUrl);
        try {
            this.activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}

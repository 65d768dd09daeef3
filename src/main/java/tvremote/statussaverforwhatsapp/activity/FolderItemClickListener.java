/*
 * Handles a tap on a row of the DirectoryChooserActivity folder list. It first passes a format
 * string and the tapped position to access$300. It then hands the matching entry of the activity's
 * directories array to access$200, but only when the position lies inside that array.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final DirectoryChooserActivity activity;

    FolderItemClickListener(DirectoryChooserActivity directoryChooserActivity) {
        this.activity = directoryChooserActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DirectoryChooserActivity directoryChooserActivity = this.activity;
        DirectoryChooserActivity.access$300(directoryChooserActivity, "Selected index: %d", new Object[]{Integer.valueOf(position)});
        // A null array, or a position below 0 or at or past the length, stops here, so indexing
        // the array below cannot throw.
        if (directoryChooserActivity.directories != null && position >= 0 && position < this.activity.directories.length) {
            DirectoryChooserActivity directoryChooserActivity2 = this.activity;
            DirectoryChooserActivity.access$200(directoryChooserActivity2, directoryChooserActivity2.directories[position]);
        }
    }
}

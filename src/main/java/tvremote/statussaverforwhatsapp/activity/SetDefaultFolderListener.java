/*
 * Handles a click by passing the activity's currentDirectory to access$600. When that returns true
 * it calls saveDefaultFolder. Any exception from saveDefaultFolder turns into a long toast asking
 * for another folder, not a crash.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.view.View;
import android.widget.Toast;

class SetDefaultFolderListener implements View.OnClickListener {
    final DirectoryChooserActivity activity;

    SetDefaultFolderListener(DirectoryChooserActivity directoryChooserActivity) {
        this.activity = directoryChooserActivity;
    }

    @Override
    public void onClick(View view) {
        DirectoryChooserActivity directoryChooserActivity = this.activity;
        if (DirectoryChooserActivity.access$600(directoryChooserActivity, directoryChooserActivity.currentDirectory)) {
            try {
                this.activity.saveDefaultFolder();
            } catch (Exception e) {
                // The duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.activity.getApplicationContext(), "Cannot set this folder as default, try select another one", 1).show();
            }
        }
    }
}

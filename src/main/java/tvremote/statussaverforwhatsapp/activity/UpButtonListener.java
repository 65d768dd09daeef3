/*
 * Handles a click by forwarding it to navigateUp on the DirectoryChooserActivity it was built
 * with.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.view.View;

class UpButtonListener implements View.OnClickListener {
    final DirectoryChooserActivity activity;

    UpButtonListener(DirectoryChooserActivity directoryChooserActivity) {
        this.activity = directoryChooserActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.navigateUp();
    }
}

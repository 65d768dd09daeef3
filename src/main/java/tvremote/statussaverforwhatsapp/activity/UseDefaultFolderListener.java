/*
 * Handles a click by keeping the folder preference as it stands and closing the chooser. It writes
 * back the current value, or AVDApp under the external root when the key is absent.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.os.Environment;
import android.util.Log;
import android.view.View;

class UseDefaultFolderListener implements View.OnClickListener {
    final DirectoryChooserActivity activity;

    UseDefaultFolderListener(DirectoryChooserActivity directoryChooserActivity) {
        this.activity = directoryChooserActivity;
    }

    @Override
    public void onClick(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory().getPath());
        stringBuilder.append("/AVDApp");
        // When the key is set, the same value is written back, so only a missing key changes: it
        // then receives the full default path.
        String string = this.activity.preferences.getString("folder", stringBuilder.toString());
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("Nothing selected, back to ");
        stringBuilder2.append(string);
        Log.i("FolderPicker", stringBuilder2.toString());
        this.activity.preferencesEditor.putString("folder", string);
        // apply and commit write the same edit; commit also waits until the write has finished.
        this.activity.preferencesEditor.apply();
        this.activity.preferencesEditor.commit();
        this.activity.finish();
    }
}

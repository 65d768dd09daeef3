/*
 * Preference click handler that opens the directory chooser and falls back to the reactive chooser
 * if starting the first one throws.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.content.Intent;
import android.preference.Preference;

class OpenDirectoryChooserListener implements Preference.OnPreferenceClickListener {
    final PreferencesActivity activity;

    OpenDirectoryChooserListener(PreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            // Any exception from this startActivity, such as an undeclared activity, triggers the
            // fallback, and an exception from the fallback is not caught.
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), DirectoryChooserActivity.class));
        }
        catch(Exception e) {
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ReactiveDirectoryChooserActivity.class));
        }

        // Returning false tells the preference framework that this handler did not consume the
        // click.
        return false;
    }
}

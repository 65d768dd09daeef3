/*
 * Builds the preference screen from R.xml.preferences and hands taps on the folder preference to
 * OpenDirectoryChooserListener.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import tvremote.statussaverforwhatsapp.R;

public class PreferencesActivity extends PreferenceActivity {
    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preferences);
        // findPreference returns null when the XML has no folder key, and the call would then
        // throw here.
        findPreference("folder").setOnPreferenceClickListener(new OpenDirectoryChooserListener(this));
    }
}

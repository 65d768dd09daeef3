/*
 * Hosts DirectoryChooserFragment, opened at the current downloadFolder. Through ChooserCallbacks
 * the fragment reports the picked folder, which is saved as downloadFolder before the activity
 * closes.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import app.chooser.event.DirectoryEvent;
import app.chooser.view.ChooserCallbacks;
import app.chooser.view.DirectoryChooserFragment;

import java.io.File;

import tvremote.statussaverforwhatsapp.R;

public class ReactiveDirectoryChooserActivity extends AppCompatActivity implements ChooserCallbacks {
    File externalRoot = Environment.getExternalStorageDirectory();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The main page layout supplies the R.id.container slot that the fragment goes into.
        setContentView(R.layout.activity_main_page);
        showDirectoryChooser();
    }

    /**
     * The start folder is downloadFolder from preferences, defaulting to AVDApp under the external
     * root as MainPageActivity does. The transaction goes on the back stack as RDC, so a back
     * press removes the fragment before it leaves the activity.
     */
    void showDirectoryChooser() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack("RDC");
        transaction.add(R.id.container, DirectoryChooserFragment.newInstance(new File(PreferenceManager.getDefaultSharedPreferences(this).getString("downloadFolder", Environment.getExternalStorageDirectory().getAbsolutePath() + "/AVDApp"))), "RDC");
        transaction.commit();
    }

    /**
     * The chosen folder becomes the download folder, as MainPageActivity reads it.
     */
    public void onDirectorySelected(DirectoryEvent event) {
        // commit writes synchronously, so the value is stored before finish closes the screen.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("downloadFolder", event.file.getAbsolutePath()).commit();
        finish();
    }
}

/*
 * Robolectric tests that run three folder pickers against real folders under the shadowed external
 * storage root. The first is the settings screen's folder preference, which starts
 * DirectoryChooserActivity. The second is that chooser's navigation, folder creation, storage
 * dialog and its confirm and use-default buttons. The third is ReactiveDirectoryChooserActivity's
 * grid, which lists, opens, creates and selects folders. Each test builds folders on disk, clicks
 * views, then checks the current directory, the listed names and the downloadFolder or folder
 * preference the activity wrote. Some listings arrive after the click, so idleUntil keeps pumping
 * the main looper until they show.
 */
package tvremote.statussaverforwhatsapp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import tvremote.statussaverforwhatsapp.R;

/** Settings, the folder chooser and the reactive folder chooser, on folders made here. */
@RunWith(RobolectricTestRunner.class)
public class ChooserJobsTest {

    /**
     * The default preferences the activities read and write; tests check the downloadFolder and
     * folder keys here.
     */
    SharedPreferences prefs;
    File root;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Every test builds its folders under this root, and the choosers start from or below it.
        root = Environment.getExternalStorageDirectory();
        // Marks storage as mounted before any activity is built, so each test starts with the same
        // storage state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Runs at most 200 rounds, each idling the main looper and then sleeping 25 ms, so it waits
     * about 5 s at most. It stops as soon as done is true and fails with "timed out" if it never
     * is. The sleep gives work on other threads time to post to the looper between idles.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Reads the adapter's items in adapter order and casts each to String, so it only suits
     * adapters whose items are plain names.
     */
    static String[] names(ListView list) {
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) names[i] = (String) list.getAdapter().getItem(i);
        return names;
    }

    @Test
    public void settingsFolderOpensTheChooser() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        Preference folder = activity.findPreference("folder");
        // Calls the preference's click listener directly instead of clicking a row, then reads the
        // intent the activity tried to start.
        folder.getOnPreferenceClickListener().onPreferenceClick(folder);
        assertEquals(DirectoryChooserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.findPreference("home") != null && activity.findPreference("javascript") != null);
    }

    @Test
    public void chooserNavigatesCreatesAndSetsTheDefaultFolder() throws Exception {
        // notes.txt is a plain file, and later checks show that only directories are listed.
        new File(root, "AVDApp/Clips").mkdirs();
        new File(root, "Movies").mkdirs();
        new File(root, "notes.txt").createNewFile();
        DirectoryChooserActivity activity = Robolectric.buildActivity(DirectoryChooserActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.directoryList);
        // With AVDApp present the chooser opens inside root/AVDApp, so the first listing is just
        // Clips.
        assertEquals(new File(root, "AVDApp").getAbsolutePath(), ((TextView) activity.findViewById(R.id.txtvSelectedFolder)).getText().toString());
        assertArrayEquals(new String[]{"Clips"}, names(list));

        list.performItemClick(null, 0, 0);
        assertEquals(new File(root, "AVDApp/Clips"), activity.currentDirectory);
        // From root/AVDApp/Clips, one press of each up button climbs two levels to root.
        activity.findViewById(R.id.btnNavUp).performClick();
        activity.findViewById(R.id.btnParent).performClick();
        assertEquals(root, activity.currentDirectory);
        // Names come sorted and notes.txt is left out, so root lists AVDApp and Movies.
        assertArrayEquals(new String[]{"AVDApp", "Movies"}, names(list));
        // At root, pressing both up buttons again leaves the chooser at root.
        activity.findViewById(R.id.btnNavUp).performClick();
        activity.findViewById(R.id.btnParent).performClick();
        assertEquals(root, activity.currentDirectory);

        activity.findViewById(R.id.btnCreateFolder).performClick();
        // The create button opens a dialog with the name field; it is the latest dialog shown.
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edtFolderName)).setText("Saved");
        create.findViewById(R.id.btnCreate).performClick();
        assertTrue(new File(root, "Saved").isDirectory());
        assertArrayEquals(new String[]{"AVDApp", "Movies", "Saved"}, names(list));
        // Movies already exists, so creation fails and the toast names it.
        activity.createFolder("Movies");
        assertEquals("Could not create the folder Movies", ShadowToast.getTextOfLatestToast());
        // An empty name also fails, and the toast text ends with the empty name.
        activity.createFolder("");
        assertEquals("Could not create the folder ", ShadowToast.getTextOfLatestToast());

        // A folder made on disk shows through the folder watch.
        new File(root, "Later").mkdir();
        // The list grows to four sorted names: AVDApp, Later, Movies, Saved.
        idleUntil(() -> names(list).length == 4);

        // Position 2 of AVDApp, Later, Movies, Saved is Movies, which the confirm button then
        // stores.
        list.performItemClick(null, 2, 2);
        activity.findViewById(R.id.btnConfirm).performClick();
        assertEquals(new File(root, "Movies").getAbsolutePath(), prefs.getString("downloadFolder", ""));
        assertTrue(activity.isFinishing());
        // A fresh main page shows the stored download folder in its folder view.
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        assertEquals(new File(root, "Movies").getAbsolutePath(), ((TextView) main.findViewById(R.id.folder)).getText().toString());
    }

    @Test
    public void storagesDialogAndUseDefault() {
        new File(root, "AVDApp/Clips").mkdirs();
        DirectoryChooserActivity activity = Robolectric.buildActivity(DirectoryChooserActivity.class).setup().get();
        activity.findViewById(R.id.btnStorages).performClick();
        Dialog storages = ShadowDialog.getLatestDialog();
        ((ViewGroup) storages.findViewById(android.R.id.content)).findViewWithTag(root.getPath()).performClick();
        assertEquals(root, activity.currentDirectory);
        assertTrue(!storages.isShowing());
        activity.findViewById(R.id.btnUseDefault).performClick();
        // Use-default writes root/AVDApp under the folder key, not under downloadFolder.
        assertEquals(root.getPath() + "/AVDApp", prefs.getString("folder", ""));
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds each cell with getView and no recycled view, then reads its text, because this grid's
     * items are not plain names.
     */
    static String[] rows(GridView grid) {
        String[] rows = new String[grid.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = ((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString();
        }
        return rows;
    }

    @Test
    public void reactiveChooserListsOpensCreatesAndSelects() throws Exception {
        File start = new File(root, "Start");
        new File(start, "b").mkdirs();
        new File(start, "a").mkdirs();
        new File(start, "c.txt").createNewFile();
        // The reactive chooser starts in the folder stored under downloadFolder.
        prefs.edit().putString("downloadFolder", start.getPath()).commit();
        ReactiveDirectoryChooserActivity activity = Robolectric.buildActivity(ReactiveDirectoryChooserActivity.class).setup().get();
        // The grid is the first child of the container my_recycler_view1.
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(R.id.my_recycler_view1)).getChildAt(0);
        TextView info = activity.findViewById(R.id.info_text);
        idleUntil(() -> grid.getAdapter().getCount() == 3);
        // A "../" row comes first, then the folders sorted, with a before b even though b was made
        // first; c.txt is not listed.
        assertArrayEquals(new String[]{"../", "a", "b"}, rows(grid));
        assertEquals(start.getPath(), info.getText().toString());

        // Row 2 is b. Opening the empty folder leaves only the "../" row.
        grid.getAdapter().getView(2, null, grid).performClick();
        idleUntil(() -> grid.getAdapter().getCount() == 1);
        assertEquals(new File(start, "b").getPath(), info.getText().toString());

        // The action button opens an alert whose view is an EditText for the new folder's name.
        activity.findViewById(R.id.action_button).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("made");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> grid.getAdapter().getCount() == 2);
        assertArrayEquals(new String[]{"../", "made"}, rows(grid));

        // A folder that is gone by the time it is opened gives an error and leaves the list.
        new File(start, "b/made").delete();
        grid.getAdapter().getView(1, null, grid).performClick();
        // A single idle is enough here; the test waits for no background listing before checking
        // the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("This folder could not be read or created", ShadowToast.getTextOfLatestToast());
        // The grid keeps its two rows, and the current folder stays b, as the select below shows.
        assertEquals(2, grid.getAdapter().getCount());

        activity.findViewById(R.id.select_button).performClick();
        // Select stores the folder being shown, b, not a clicked row.
        assertEquals(new File(start, "b").getPath(), prefs.getString("downloadFolder", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesTheReactiveChooserThenItsActivity() {
        ReactiveDirectoryChooserActivity activity = Robolectric.buildActivity(ReactiveDirectoryChooserActivity.class).setup().get();
        // The first back press only removes the fragment in the container; the second finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

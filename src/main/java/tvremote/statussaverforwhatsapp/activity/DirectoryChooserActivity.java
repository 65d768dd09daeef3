/*
 * Lets the user browse folders and save one as the "downloadFolder" preference. Every folder
 * change goes through changeDirectory, which lists the sub-folders into the adapter, sets
 * currentDirectory and replaces the FileObserver. navigateUp, refreshDirectory and createFolder
 * call it, as does the access$200 forwarder. The start folder is the saved preference, or
 * initialDirectory + "/AVDApp" when none is saved, and the storage root when that folder does not
 * exist. saveDefaultFolder writes the choice and finishes.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import tvremote.statussaverforwhatsapp.R;
import tvremote.statussaverforwhatsapp.Utils;

/**
 * Folder chooser: lists the sub-folders of the current folder, moves up, creates folders, jumps
 * to another storage, and saves the current folder as the download folder.
 */
public class DirectoryChooserActivity extends AppCompatActivity {
    private static final String TAG = "DirectoryChooser";

    File currentDirectory;
    /** The external storage root, above which the chooser does not go. */
    String initialDirectory;
    File[] directories;
    String selectedPath;
    SharedPreferences preferences;
    /**
     * A single editor is kept for the activity's life; only saveDefaultFolder commits it.
     */
    SharedPreferences.Editor preferencesEditor;
    private TextView pathText;
    private ArrayAdapter<String> listAdapter;
    private FileObserver fileObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory_chooser);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();
        initialDirectory = Environment.getExternalStorageDirectory().getPath();
        pathText = findViewById(R.id.txtvSelectedFolder);
        // The adapter starts empty. changeDirectory fills it so that position i holds the name of
        // directories[i].
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = findViewById(R.id.directoryList);
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(new FolderItemClickListener(this));
        findViewById(R.id.btnNavUp).setOnClickListener(new UpButtonListener(this));
        findViewById(R.id.btnParent).setOnClickListener(new ParentDirectoryClickListener(this));
        findViewById(R.id.btnCreateFolder).setOnClickListener(v -> showCreateFolderDialog());
        findViewById(R.id.btnStorages).setOnClickListener(v -> showStoragesDialog());
        findViewById(R.id.btnConfirm).setOnClickListener(new SetDefaultFolderListener(this));
        findViewById(R.id.btnUseDefault).setOnClickListener(new UseDefaultFolderListener(this));
        // For example, a root of "/storage/emulated/0" gives the default
        // "/storage/emulated/0/AVDApp".
        File start = new File(preferences.getString("downloadFolder", initialDirectory + "/AVDApp"));
        // A saved folder that has been deleted, or is not a directory, falls back to the storage
        // root.
        changeDirectory(start.isDirectory() ? start : new File(initialDirectory));
    }

    @Override
    protected void onDestroy() {
        // Stops the observer so that it sends no events after the activity is gone.
        if (fileObserver != null) fileObserver.stopWatching();
        super.onDestroy();
    }

    private void showCreateFolderDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_new_folder);
        EditText name = dialog.findViewById(R.id.edtFolderName);
        dialog.findViewById(R.id.btnCreate).setOnClickListener(new CreateFolderClickListener(this, name, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    private void showStoragesDialog() {
        Dialog dialog = new Dialog(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Adds one button per storage root, with the root's path in the tag.
        for (File root : Utils.findExternalStorages()) {
            Button button = new Button(this);
            button.setText(root.getPath());
            button.setTag(root.getPath());
            button.setOnClickListener(new FolderSelectListener(this, dialog, button));
            layout.addView(button);
        }
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Shows the sub-folders of dir, sorted by name, and watches it so that changes on disk refresh
     * the list. A folder that cannot be listed is left alone.
     */
    void changeDirectory(File dir) {
        // listFiles returns null for a path that is not a directory or cannot be read. A null dir
        // takes the same path, and the early return keeps the previous folder, list and observer.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            debug("Could not change folder to %s", new Object[]{dir});
            return;
        }
        ArrayList<File> folders = new ArrayList<>();
        for (File child : children) {
            if (child.isDirectory()) folders.add(child);
        }
        directories = folders.toArray(new File[0]);
        // File's natural order compares pathnames, and on Android that comparison is
        // case-sensitive. For example, "Zeta" sorts before "alpha".
        Arrays.sort(directories);
        currentDirectory = dir;
        pathText.setText(dir.getAbsolutePath());
        listAdapter.clear();
        // Names are added in the order of directories, so a clicked position indexes the same
        // File.
        for (File folder : directories) listAdapter.add(folder.getName());
        // The old observer is stopped before it is replaced; otherwise it would keep watching the
        // folder that was left.
        if (fileObserver != null) fileObserver.stopWatching();
        // Watches only the events that change the set of entries: creates, deletes, and moves in
        // or out.
        fileObserver = new DirectoryFileObserver(this, dir.getPath(),
                FileObserver.CREATE | FileObserver.DELETE | FileObserver.MOVED_FROM | FileObserver.MOVED_TO);
        fileObserver.startWatching();
    }

    /** One level up, but not above the initial directory. */
    void navigateUp() {
        File parent = currentDirectory == null ? null : currentDirectory.getParentFile();
        // The path comparison stops the climb at initialDirectory. For example,
        // "/storage/emulated/0/AVDApp" goes up to "/storage/emulated/0" and no further, and a null
        // parent means the filesystem root.
        if (parent != null && !currentDirectory.getPath().equals(initialDirectory)) {
            changeDirectory(parent);
        }
    }

    void refreshDirectory() {
        if (currentDirectory != null) changeDirectory(currentDirectory);
    }

    /** Makes the folder in the current one and shows it in the list. */
    void createFolder(String name) {
        File folder = new File(currentDirectory, name);
        // A name that already exists is reported as a failure and is not reused. mkdir returns
        // false when the parent cannot be written.
        if (folder.exists() || !folder.mkdir()) {
            Toast.makeText(this, "Could not create the folder " + name, Toast.LENGTH_SHORT).show();
            return;
        }
        refreshDirectory();
    }

    /**
     * Stores the current folder as the download folder, marked as converted so that the main page
     * takes it as it is, and closes.
     */
    void saveDefaultFolder() {
        preferencesEditor.putString("downloadFolder", currentDirectory.getAbsolutePath());
        preferencesEditor.putString("folder", "converted");
        // commit writes to disk synchronously, so the folder is stored before finish() returns to
        // the caller.
        preferencesEditor.commit();
        finish();
    }

    void debug(String message, Object[] args) {
        // Locale.US keeps number formatting in the log independent of the device locale.
        Log.d(TAG, String.format(Locale.US, message, args));
    }

    static void access$200(DirectoryChooserActivity activity, File dir) {
        activity.changeDirectory(dir);
    }

    static void access$300(DirectoryChooserActivity activity, String message, Object[] args) {
        activity.debug(message, args);
    }

    /** Whether the folder can be the default: an existing, writable directory. */
    static boolean access$600(DirectoryChooserActivity activity, File dir) {
        return dir != null && dir.isDirectory() && dir.canWrite();
    }
}

/*
 * Robolectric tests for VideoDownloaderBrowserActivity when it is opened from a VIEW intent or
 * from a SEND intent carrying text. They check how a link becomes a file name and how the
 * disclaimer and overwrite dialogs work. They also cover the countdown on the start button, the
 * request queued with DownloadManager, the copy made by startDownload for a file link, and the
 * error dialog shown when there is no link. The last test also checks Utils.getFileExtension and
 * Utils.normalizeString. Each test gets a fresh temporary downloads folder stored as
 * downloadFolder, with disclaimerFull set to false.
 */
package tvremote.statussaverforwhatsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tvremote.statussaverforwhatsapp.R;
import tvremote.statussaverforwhatsapp.Utils;

/** The downloader, and the file-name rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderJobTest {

    /**
     * TemporaryFolder makes a new folder tree for each test and deletes it afterwards, so files
     * from one test never reach another.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    SharedPreferences prefs;
    File folder;

    @Before
    public void setUp() throws Exception {
        folder = temp.newFolder("downloads");
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // These preferences are written before any activity is built, so the activity reads them
        // when it is created.
        prefs.edit().putString("downloadFolder", folder.getPath()).putBoolean("disclaimerFull", false).commit();
    }

    /**
     * Sets the intent's target class on the intent passed in, so one Intent can open the activity
     * more than once, as share does.
     */
    VideoDownloaderBrowserActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), VideoDownloaderBrowserActivity.class);
        return Robolectric.buildActivity(VideoDownloaderBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void linkIsNamedAcceptedAndHandedToTheDownloadManager() {
        VideoDownloaderBrowserActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cdn.test/v/clip.mp4")));
        assertEquals(folder.getPath(), ((TextView) activity.findViewById(R.id.textSaveFolder)).getText().toString());
        // The file name comes from the link's last path segment, clip.mp4.
        assertEquals("clip.mp4", activity.fileNameInput.getText().toString());

        // disclaimerDownload is unset in this test, so the first start shows the disclaimer.
        // Ticking checkRemind and pressing Button01 stores false and queues the request.
        activity.startButton.performClick();
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        ((CheckBox) disclaimer.findViewById(R.id.checkRemind)).setChecked(true);
        disclaimer.findViewById(R.id.Button01).performClick();
        assertEquals(false, prefs.getBoolean("disclaimerDownload", true));
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The destination is a file URI made of the saved folder and the file name.
        assertEquals(Uri.parse("file://" + folder.getPath() + "/clip.mp4"), shadowOf(shadowOf(manager).getRequest(0)).getDestination());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharedTextLinkToAnExistingFileAsksThenCountsDown() throws Exception {
        // disclaimerDownload is false, so the disclaimer dialog is skipped.
        prefs.edit().putBoolean("disclaimerDownload", false).commit();
        new File(folder, "song.mp4").createNewFile();
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "http://cdn.test/song.mp4");
        VideoDownloaderBrowserActivity activity = open(share);
        activity.startButton.performClick();
        // song.mp4 already exists, so start asks first. The negative button leaves the activity
        // open, and the positive button goes on and finishes it.
        android.app.AlertDialog overwrite = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.sure), shadowOf(overwrite).getMessage().toString());
        overwrite.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, activity.isFinishing());

        activity.startButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A new name goes through the countdown of this package before the download.
        VideoDownloaderBrowserActivity second = open(share);
        second.fileNameInput.setText("other");
        second.startButton.performClick();
        // After 2 s the button shows the countdown text; after 5 s in all the activity has
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(second.startButton.getText().toString().startsWith("Download will start in: "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(second.isFinishing());
        // The typed name "other" gets the link's .mp4 extension added.
        assertEquals("other.mp4", second.fileName);
    }

    @Test
    public void aLinkTheDownloadManagerRefusesIsDownloadedDirectly() throws Exception {
        prefs.edit().putBoolean("disclaimerDownload", false).commit();
        File source = temp.newFile("source.mp4");
        // 5000 zero bytes, so the copy's length can be checked exactly.
        Files.write(source.toPath(), new byte[5000]);
        VideoDownloaderBrowserActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(source)));
        assertEquals(activity.getString(R.string.downloadOk) + " " + folder.getPath() + "/source.mp4", downloadDirectly(activity));
        assertEquals(5000, new File(folder, "source.mp4").length());

        // A link that cannot be read is reported as a problem, not as saved.
        VideoDownloaderBrowserActivity missing = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(temp.getRoot(), "gone.mp4"))));
        assertEquals(activity.getString(R.string.downloadProblem), downloadDirectly(missing));
    }

    /** Starts the download and gives the toast that reports its end. */
    static String downloadDirectly(VideoDownloaderBrowserActivity activity) throws InterruptedException {
        activity.startDownload();
        // Polls up to 100 times at 50 ms each, about 5 s, while the latest toast still starts with
        // "Download started", so the toast returned is the one after it.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast().startsWith("Download started"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void missingOrEmptyLinkShowsTheErrorDialog() {
        // Text of a single space counts as no link, just as a SEND intent with no text does below.
        VideoDownloaderBrowserActivity activity = open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, " "));
        android.app.AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.noVideoLink), shadowOf(error).getMessage().toString());
        // The neutral button closes the error and finishes the activity.
        error.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        open(new Intent(Intent.ACTION_SEND));
        assertEquals(activity.getString(R.string.noVideoLink), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void fileNamesGetTheirExtensionAreShortenedAndCleaned() throws Exception {
        // The link's name is 54 characters long. With this one file already in the folder, the
        // expected name is File_1.mp4.
        new File(folder, "one").createNewFile();
        String longName = "a-very-long-video-name-that-goes-past-forty-characters";
        VideoDownloaderBrowserActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cdn.test/" + longName + ".mp4")));
        assertEquals("File_1.mp4", activity.fileName);
        // Every "/", "?", "=" and "&" is removed, leaving myclip1x, and the link's .mp4 is
        // appended.
        activity.fileName = "/my?clip=1&x";
        activity.buildFileName();
        assertEquals("myclip1x.mp4", activity.fileName);

        // In these cases the extension is the first dot and the three characters after it, so webm
        // gives ".web" and a name with no dot gives "".
        assertEquals(".mp4", Utils.getFileExtension("http://h/a.mp4.txt"));
        assertEquals(".web", Utils.getFileExtension("http://h/clip.webm"));
        assertEquals("", Utils.getFileExtension("noextension"));
        // Spaces, the symbols % & ! ? = @ and the em space U+2003 are all removed.
        assertEquals("abcdefg", Utils.normalizeString(" a%b&c!d?e=f@g\u2003"));
    }
}

/*
 * Exercises MainPageActivity under Robolectric, with external storage marked mounted and the
 * default SharedPreferences read and seeded by the tests. start builds the activity and drains the
 * main looper so posted work has run. shown returns the fragment in the container. tapDrawerItem
 * clicks a child of the nav view, and the assertions map 0 to home, 1 to saved stories, 2 to the
 * browser and 3 to preferences. The tests cover folder setup, Back handling, the storage
 * permission flow, the home disclaimer and space readout, the saved stories grid, and the
 * browser's URL handling and download hand-off.
 */
package tvremote.statussaverforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import tvremote.statussaverforwhatsapp.activity.MainPageActivity;
import tvremote.statussaverforwhatsapp.activity.PreferencesActivity;

/** The main page, its drawer, home, saved stories and the browser. */
@RunWith(RobolectricTestRunner.class)
public class MainPageJobsTest {

    /**
     * These are the same preferences the app reads, so values put here before start act as saved
     * settings, and the app's writes can be checked afterwards.
     */
    SharedPreferences prefs;
    File external;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        external = Environment.getExternalStorageDirectory();
        // The app only treats the external directory as writable when its state reads as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    MainPageActivity start() {
        MainPageActivity activity = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        // Draining the looper runs work posted during setup, such as fragment transactions, before
        // the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    Fragment shown(MainPageActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static android.widget.GridView grid(MainPageActivity activity) {
        // The GridView is the first child of the recycler_view container, not the container
        // itself.
        return (android.widget.GridView) ((ViewGroup) activity.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    void tapDrawerItem(MainPageActivity activity, int position) {
        ViewGroup nav = activity.findViewById(R.id.nav_view);
        // Clicks the nav view's direct child at the given index, which assumes its children are in
        // the same order as the drawer items.
        nav.getChildAt(position).performClick();
    }

    @Test
    public void mainPageSetsUpTheFolderAndSwitchesFragmentsFromTheDrawer() {
        // The seeded folder name has spaces around it. The result shows the trailing space is
        // dropped and the leading spaces kept, giving "  Stories" under the external root, after
        // which "folder" is rewritten to "converted".
        prefs.edit().putString("folder", "  Stories ").commit();
        MainPageActivity activity = start();
        assertEquals(external.getAbsolutePath() + "/  Stories", prefs.getString("downloadFolder", ""));
        assertEquals("converted", prefs.getString("folder", ""));
        assertTrue(new File(external, "  Stories").isDirectory());
        assertTrue(shown(activity) instanceof HomeFragment);
        // The storage permission is requested with code 123, and a grant (result 0) makes the app
        // create the AVDApp folder.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(123, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        assertTrue(new File(external, "AVDApp").isDirectory());

        tapDrawerItem(activity, 1);
        assertTrue(shown(activity) instanceof VideoListFragment);
        tapDrawerItem(activity, 2);
        assertTrue(shown(activity) instanceof BrowserFragment);
        tapDrawerItem(activity, 0);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(3, prefs.getInt("numAperture", 0));
        // With AVDApp gone, saved stories shows an empty list.
        new File(external, "AVDApp").delete();
        tapDrawerItem(activity, 1);
        // With the folder missing, the grid still gets an adapter, and it holds no rows.
        assertEquals(0, grid(activity).getAdapter().getCount());
        tapDrawerItem(activity, 3);
        // The last item starts PreferencesActivity instead of swapping the fragment.
        assertEquals(PreferencesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerStepsThroughTheBrowserAndQuitsFromHomeOnTheSecondPress() {
        MainPageActivity activity = start();
        android.support.v4.widget.DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(android.view.Gravity.START);
        activity.onBackPressed();
        // When the drawer is open, Back only closes it.
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));

        activity.findViewById(R.id.fab_browser).performClick();
        BrowserFragment browser = (BrowserFragment) shown(activity);
        browser.urlText.setText("www.site.test");
        browser.getView().findViewById(R.id.go).performClick();
        // Two history entries give the WebView a page to go back to, so the first Back calls
        // goBack once and the second, with nothing further back, returns to home.
        shadowOf(browser.webView).pushEntryToHistory("https://www.google.com/");
        shadowOf(browser.webView).pushEntryToHistory("http://www.site.test");
        activity.onBackPressed();
        assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);

        tapDrawerItem(activity, 1);
        // Back from saved stories returns to home instead of leaving.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);
        activity.onBackPressed();
        // The first Back on home only shows this toast.
        assertEquals("Press Back again to quit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of looper time this press does not quit but starts a new round, and only
        // the press right after it finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedStoragePermissionIsAskedAgainThroughTheRationale() {
        MainPageActivity activity = start();
        // With the rationale flag on, a denial shows an explanation dialog, and its positive
        // button asks again with code 123.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE", true);
        activity.onRequestPermissionsResult(123, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        android.app.AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);

        // After "don't ask again" the platform shows no rationale, and a denial asks nothing more.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE", false);
        Object last = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(123, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        // The same request object proves nothing new was asked after this denial.
        assertSame(last, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void homeShowsSpaceFolderAndDisclaimerUntilAccepted() {
        // Registers 1,000,000 total blocks with 250,000 free and available for the data directory,
        // which gives the 25% shown below.
        org.robolectric.shadows.ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);
        MainPageActivity activity = start();
        android.app.AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.disclaimer_full), shadowOf(disclaimer).getMessage().toString());
        assertEquals("0.95 Gb  \n(25%)", ((TextView) activity.findViewById(R.id.internalSpace)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.externalSpace)).getText().toString().endsWith("%)"));
        assertEquals(prefs.getString("downloadFolder", ""), ((TextView) activity.findViewById(R.id.folder)).getText().toString());

        // The neutral button accepts the disclaimer: it stores disclaimerFull as false and opens
        // the help dialog.
        disclaimer.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("disclaimerFull", true));
        assertEquals(activity.getString(R.string.help), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.reset();
        MainPageActivity again = start();
        // Once the flag is stored, a new start shows no disclaimer.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        again.findViewById(R.id.fab_settings).performClick();
        assertEquals(PreferencesActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        again.findViewById(R.id.fab_browser).performClick();
        assertTrue(shown(again) instanceof BrowserFragment);
    }

    /**
     * Sends a down, a move and an up at the same x, so a drag from a low to a high y on the swipe
     * container is a pull to refresh.
     */
    static void drag(android.view.View view, float fromY, float toY) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 60, android.view.MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void savedStoriesListNewestFirstAndPreviewShareDeleteAndRefresh() throws Exception {
        File folder = new File(external, "AVDApp");
        folder.mkdirs();
        File photo = new File(folder, "a.jpg");
        File video = new File(folder, "b.mp4");
        photo.createNewFile();
        video.createNewFile();
        photo.setLastModified(1000000L);
        // The video's later timestamp (2,000,000 ms against 1,000,000 ms) puts it first, and its
        // row shows the play overlay.
        video.setLastModified(2000000L);
        MainPageActivity activity = start();
        tapDrawerItem(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.GridView grid = grid(activity);
        assertEquals(2, grid.getNumColumns());
        assertEquals(2, grid.getAdapter().getCount());
        android.view.View row = grid.getAdapter().getView(0, null, grid);
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.playButtonImage).getVisibility());

        row.findViewById(R.id.mainImageView).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals("video/*", preview.getType());
        assertEquals(video.getAbsolutePath(), preview.getData().getPath());
        row.findViewById(R.id.shareID).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser, and the real share intent is in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());

        row.findViewById(R.id.deleteID).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirm button is found by position, as child 2 of the dialog content's first child,
        // so this depends on that layout's order.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(2).performClick();
        assertFalse(video.exists());
        // A successful delete removes the row from the current adapter without a refresh.
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(confirm.isShowing());

        new File(folder, "c.jpg").createNewFile();
        drag(activity.findViewById(R.id.swipeRecyclerView), 10, 600);
        // The refresh builds a new grid, so it is looked up again, and it holds a.jpg and the new
        // c.jpg.
        grid = grid(activity);
        assertEquals(2, grid.getAdapter().getCount());
        // The "Refreshed!" toast comes after a delay, so the looper is advanced 2 s before
        // checking it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Refreshed!", ShadowToast.getTextOfLatestToast());

        // A file that cannot be removed, here a folder that still holds one, keeps its row.
        photo.delete();
        new File(photo, "inside").mkdirs();
        // The adapter still lists the entries from the refresh, and row 1 is a.jpg's path, which
        // is now a directory that is not empty, so deleting it fails.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.deleteID).performClick();
        buttons = (ViewGroup) ((ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(2).performClick();
        assertTrue(photo.exists());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("File could not be deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browserNormalisesTypedTextTogglesReloadAndHandsMediaLinksToTheDownloader() {
        // The browser reads the home page and the JavaScript switch from these keys when it opens.
        prefs.edit().putString("home", "https://start.test/").putBoolean("javascript", false).commit();
        MainPageActivity activity = start();
        tapDrawerItem(activity, 2);
        BrowserFragment browser = (BrowserFragment) shown(activity);
        assertEquals("https://start.test/", shadowOf(browser.webView).getLastLoadedUrl());
        assertFalse(browser.webView.getSettings().getJavaScriptEnabled());

        browser.urlText.setText("www.site.test");
        browser.getView().findViewById(R.id.go).performClick();
        assertEquals("http://www.site.test", shadowOf(browser.webView).getLastLoadedUrl());
        browser.urlText.setText("cats");
        browser.urlText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        // Typed text like "cats" is sent as a Google search instead, and the editor's Go action
        // loads it just as the button does.
        assertEquals("http://www.google.com/search?q=cats", shadowOf(browser.webView).getLastLoadedUrl());

        // The action button's tag tracks its mode: "stop" while a page loads, and each click
        // switches it.
        assertEquals("stop", browser.actionButton.getTag());
        browser.actionButton.performClick();
        assertEquals("reload", browser.actionButton.getTag());
        browser.actionButton.performClick();
        assertEquals("stop", browser.actionButton.getTag());

        android.webkit.WebChromeClient chrome = shadowOf(browser.webView).getWebChromeClient();
        chrome.onProgressChanged(browser.webView, 40);
        assertEquals(40, browser.progressBar.getProgress());
        chrome.onProgressChanged(browser.webView, 100);
        // The progress bar follows the reported progress and is hidden at 100.
        assertEquals(android.view.View.GONE, browser.progressBar.getVisibility());

        // A link to an .mp4 file is taken over (true) and handed to VideoDownloaderBrowserActivity
        // with the link as its data.
        assertTrue(shadowOf(browser.webView).getWebViewClient().shouldOverrideUrlLoading(browser.webView, "http://cdn.test/clip.mp4"));
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals("tvremote.statussaverforwhatsapp.activity.VideoDownloaderBrowserActivity", download.getComponent().getClassName());
        assertEquals("http://cdn.test/clip.mp4", download.getDataString());
    }
}

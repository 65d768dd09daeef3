package tvremote.statussaverforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

/** Jobs 6-9: the main page, its drawer, home, saved stories and the browser. */
@RunWith(RobolectricTestRunner.class)
public class MainPageJobsTest {

    SharedPreferences prefs;
    File external;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        external = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    MainPageActivity start() {
        MainPageActivity activity = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    Fragment shown(MainPageActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    void tapDrawerItem(MainPageActivity activity, int position) {
        ViewGroup nav = activity.findViewById(R.id.nav_view);
        nav.getChildAt(position).performClick();
    }

    @Test
    public void mainPageSetsUpTheFolderAndSwitchesFragmentsFromTheDrawer() {
        prefs.edit().putString("folder", "  Stories ").commit();
        MainPageActivity activity = start();
        assertEquals(external.getAbsolutePath() + "/  Stories", prefs.getString("downloadFolder", ""));
        assertEquals("converted", prefs.getString("folder", ""));
        assertTrue(new File(external, "  Stories").isDirectory());
        assertTrue(shown(activity) instanceof HomeFragment);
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
        tapDrawerItem(activity, 3);
        assertEquals(PreferencesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerStepsThroughTheBrowserAndQuitsFromHomeOnTheSecondPress() {
        MainPageActivity activity = start();
        android.support.v4.widget.DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(android.view.Gravity.START);
        activity.onBackPressed();
        assertFalse(drawer.f(android.view.Gravity.START));

        activity.findViewById(R.id.fab_browser).performClick();
        BrowserFragment browser = (BrowserFragment) shown(activity);
        browser.urlText.setText("www.site.test");
        browser.G().findViewById(R.id.go).performClick();
        shadowOf(browser.webView).pushEntryToHistory("https://www.google.com/");
        shadowOf(browser.webView).pushEntryToHistory("http://www.site.test");
        activity.onBackPressed();
        assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);

        tapDrawerItem(activity, 1);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);
        activity.onBackPressed();
        assertEquals("Press Back again to quit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedStoragePermissionIsAskedAgainThroughTheRationale() {
        MainPageActivity activity = start();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE", true);
        activity.onRequestPermissionsResult(123, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        android.app.AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void homeShowsSpaceFolderAndDisclaimerUntilAccepted() {
        org.robolectric.shadows.ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);
        MainPageActivity activity = start();
        android.app.AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.disclaimer_full), shadowOf(disclaimer).getMessage().toString());
        assertEquals("0.95 Gb  \n(25%)", ((TextView) activity.findViewById(R.id.internalSpace)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.externalSpace)).getText().toString().endsWith("%)"));
        assertEquals(prefs.getString("downloadFolder", ""), ((TextView) activity.findViewById(R.id.folder)).getText().toString());

        disclaimer.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("disclaimerFull", true));
        assertEquals(activity.getString(R.string.help), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.reset();
        MainPageActivity again = start();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        again.findViewById(R.id.fab_settings).performClick();
        assertEquals(PreferencesActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        again.findViewById(R.id.fab_browser).performClick();
        assertTrue(shown(again) instanceof BrowserFragment);
    }
}

/*
 * Runs the splash, start, exit and privacy screens against a MockWebServer, whose URL replaces the
 * app's endpoint constants before each test. The dispatcher answers icon paths under /images/ with
 * 404 and records them. It counts every other request and answers it from the queue, so tests
 * enqueue catalog bodies and check how many fetches happened. idleUntil drains the main looper
 * while background replies arrive. nextStarted reads the next started screen as a class name, or
 * as the data of an intent with no component. hoursAgo writes a past time in the format the cache
 * timestamp is stored in.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tvremote.statussaverforwhatsapp.Constants;
import tvremote.statussaverforwhatsapp.R;
import tvremote.statussaverforwhatsapp.SplashScreen;
import tvremote.statussaverforwhatsapp.activity.MainPageActivity;
import tvremote.statussaverforwhatsapp.moreapps.utils.DataStore;

/** Splash, start screen, exit screen and privacy page, against a local catalog. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {

    /**
     * The eight entries fill the start screen's grid. The exit screen puts the first six in its
     * grid and the last two, App6 and App7, in its list.
     */
    static final String CATALOG = "{\"ac_link\":\"https://dev.test/apps\",\"privacy_link\":\"https://dev.test/privacy\",\"data\":["
            + "{\"application_name\":\"App0\",\"application_link\":\"market://details?id=a0\",\"icon\":\"a0.png\"},"
            + "{\"application_name\":\"App1\",\"application_link\":\"market://details?id=a1\",\"icon\":\"a1.png\"},"
            + "{\"application_name\":\"App2\",\"application_link\":\"market://details?id=a2\",\"icon\":\"a2.png\"},"
            + "{\"application_name\":\"App3\",\"application_link\":\"market://details?id=a3\",\"icon\":\"a3.png\"},"
            + "{\"application_name\":\"App4\",\"application_link\":\"market://details?id=a4\",\"icon\":\"a4.png\"},"
            + "{\"application_name\":\"App5\",\"application_link\":\"market://details?id=a5\",\"icon\":\"a5.png\"},"
            + "{\"application_name\":\"App6\",\"application_link\":\"market://details?id=a6\",\"icon\":\"a6.png\"},"
            + "{\"application_name\":\"App7\",\"application_link\":\"market://details?id=a7\",\"icon\":\"a7.png\"}]}";

    MockWebServer server = new MockWebServer();
    Context app = RuntimeEnvironment.getApplication();
    /** Icons asked for (answered 404, outside the queue), and how many other requests came. */
    Set<String> icons = ConcurrentHashMap.newKeySet();
    AtomicInteger catalogRequests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Icons are answered outside the queue, so an icon load never uses up an enqueued catalog
        // body or adds to the fetch count.
        server.setDispatcher(new QueueDispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().startsWith("/images/")) {
                    icons.add(request.getPath());
                    return new MockResponse().setResponseCode(404);
                }
                catalogRequests.incrementAndGet();
                return super.dispatch(request);
            }
        });
        server.start();
        // The constants must be set before any activity is built, because the screens build their
        // request URLs from them.
        Constants.API_BASE_URL = server.url("/").toString();
        Constants.STORE_BACKEND_URL = server.url("/service/storeGCM/app").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s of real time. Network replies arrive on other
        // threads, and the results they post only run when the looper is drained.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Store links are started as intents with no component, so their data string is returned
        // instead.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    static void tapItem(AdapterView<?> view, int position) {
        // The view passed in is newly built from the adapter, and the position is used as the id
        // too.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    static String hoursAgo(int hours) {
        // The multiplier is a long, so the product does not overflow int; 6 hours gives 21,600,000
        // ms.
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * 3600000L));
    }

    Splash2Activity startScreenWithCatalog() throws Exception {
        server.enqueue(new MockResponse().setBody(CATALOG));
        Splash2Activity activity = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        // The grid gets its adapter only once the catalog has been parsed, so this waits for the
        // fetch.
        idleUntil(() -> activity.moreAppsGrid.getAdapter() != null);
        return activity;
    }

    @Test
    public void splashRunsFirstLaunchTaskOnceAndMovesOnAfterTheAdFails() throws Exception {
        // The first launch posts a registration form to STORE_BACKEND_URL, and this enqueued "ok"
        // answers it.
        server.enqueue(new MockResponse().setBody("ok"));
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        String form = request.getBody().readUtf8();
        // The form is URL-encoded, so the space in the app name is sent as %20.
        assertTrue(form, form.contains("name=Status%20Saver") && form.contains("package=tvremote.statussaverforwhatsapp") && form.contains("version=1199"));
        // "gm" set to "1" in the package-named preferences, the same file DataStore uses, marks
        // the post as done.
        assertEquals("1", app.getSharedPreferences(app.getPackageName(), 0).getString("gm", ""));

        // No ad loads here, so after 3 s the splash starts Splash2Activity and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Splash2Activity.class.getName(), nextStarted(controller.get()));
        assertTrue(controller.get().isFinishing());

        // A second launch finds the flag set and posts nothing; left with Back, it opens nothing.
        ActivityController<SplashScreen> second = Robolectric.buildActivity(SplashScreen.class).setup();
        // No request within a second shows the stored flag kept the second launch from posting.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
        second.get().onBackPressed();
        second.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // After Back and destroy, even 15 s of looper time does not start the next screen.
        assertNull(shadowOf(second.get()).getNextStartedActivity());
    }

    @Test
    public void startScreenFetchesCachesAndShowsTheCatalog() throws Exception {
        Splash2Activity activity = startScreenWithCatalog();
        // The start screen's catalog path is "splash_12/" followed by the version 1199.
        assertEquals("/splash_12/1199", server.takeRequest().getPath());
        assertEquals(8, activity.moreAppsGrid.getAdapter().getCount());
        View cell = activity.moreAppsGrid.getAdapter().getView(0, null, activity.moreAppsGrid);
        assertEquals("App0", ((TextView) cell.findViewById(R.id.txtName)).getText().toString());
        idleUntil(() -> icons.contains("/images/a0.png"));
        // The catalog's privacy_link and ac_link are copied into BLOG_URL and DEVELOPER_URL.
        assertEquals("https://dev.test/privacy", Constants.BLOG_URL);
        assertEquals("https://dev.test/apps", Constants.DEVELOPER_URL);
        assertEquals(CATALOG, DataStore.getInstance(app).getValue("splash1_json"));

        tapItem(activity.moreAppsGrid, 3);
        assertEquals("market://details?id=a3", nextStarted(activity));

        // A fresh cache is used as it is; one six hours old is fetched again.
        Splash2Activity cached = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        // A fresh cache fills the grid during setup, and the request count staying at 1 shows no
        // fetch was made.
        assertEquals(8, cached.moreAppsGrid.getAdapter().getCount());
        assertEquals(1, catalogRequests.get());
        // Moving the stored fetch time back six hours makes the cache stale, so the next start
        // fetches again.
        DataStore.getInstance(app).setValue("time_of_get_app_splash", hoursAgo(6));
        startScreenWithCatalog();
        assertEquals(2, catalogRequests.get());
    }

    @Test
    public void startButtonChecksStoragePermissions() throws Exception {
        Splash2Activity activity = startScreenWithCatalog();
        activity.findViewById(R.id.llstart1).performClick();
        // The start button asks for both storage permissions with request code 2000.
        assertEquals(2000, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] both = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

        // Write denied and read granted, with no rationale to show, only produces this toast.
        activity.onRequestPermissionsResult(2000, both, new int[]{-1, 0});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(both[0], true);
        // Once the platform reports a rationale for the denied permission, the same result shows a
        // dialog instead.
        activity.onRequestPermissionsResult(2000, both, new int[]{-1, 0});
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // When both are granted, the main page opens.
        activity.onRequestPermissionsResult(2000, both, new int[]{0, 0});
        assertEquals(MainPageActivity.class.getName(), nextStarted(activity));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(both);
        // With both permissions already held, the button goes straight to the main page without
        // asking.
        activity.findViewById(R.id.llstart1).performClick();
        assertEquals(MainPageActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void backOnStartScreenOpensTheExitScreenWhenDataIsReady() throws Exception {
        Splash2Activity activity = startScreenWithCatalog();
        // With catalog data loaded, Back opens the exit screen and finishes the start screen.
        activity.onBackPressed();
        assertEquals(BackActvity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnStartScreenWithoutDataNeedsTwoPressesWithinTwoSeconds() throws Exception {
        // A 500 leaves the start screen without catalog data.
        server.enqueue(new MockResponse().setResponseCode(500));
        Splash2Activity activity = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        server.takeRequest(10, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Two seconds after the first press, the second press counts as a new first press, and
        // only the third finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitScreenShowsPromosAndItsDialog() throws Exception {
        server.enqueue(new MockResponse().setBody(CATALOG));
        BackActvity activity = Robolectric.buildActivity(BackActvity.class).setup().get();
        idleUntil(() -> activity.listView.getAdapter() != null && activity.gridView.getAdapter() != null);
        // The exit screen's catalog path is "exit_12/" followed by the version 1199.
        assertEquals("/exit_12/1199", server.takeRequest().getPath());
        assertEquals(6, activity.gridView.getAdapter().getCount());
        assertEquals(2, activity.listView.getAdapter().getCount());
        tapItem(activity.gridView, 5);
        assertEquals("market://details?id=a5", nextStarted(activity));
        tapItem(activity.listView, 1);
        // List position 1 is the eighth entry, App7.
        assertEquals("market://details?id=a7", nextStarted(activity));
        idleUntil(() -> icons.contains("/images/a7.png"));
        // The privacy text opens WebActivity.
        activity.findViewById(R.id.txtPrivacy).performClick();
        assertEquals(WebActivity.class.getName(), nextStarted(activity));

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnStay).performClick();
        // Back shows a dialog, and its Stay button opens the main page.
        assertEquals(MainPageActivity.class.getName(), nextStarted(activity));

        // A fresh cache fills the screen without a fetch; Exit closes it.
        BackActvity cached = Robolectric.buildActivity(BackActvity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, cached.gridView.getAdapter().getCount());
        // The cached catalog fills the exit screen as well, and the request count is still 1.
        assertEquals(1, catalogRequests.get());
        cached.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(cached.isFinishing());
    }

    @Test
    public void nativeAdListenerBindsTheAdUnit() {
        Splash2Activity activity = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        // onAdLoaded is called directly with the activity's own nativeAd, and it inflates the ad
        // unit into native_ad_container with its call-to-action hidden and one view in the ad
        // choices container.
        new Splash2NativeAdListener(activity).onAdLoaded(activity.nativeAd);
        LinearLayout container = activity.findViewById(R.id.native_ad_container);
        assertNotNull(container.findViewById(R.id.native_ad_call_to_action));
        assertEquals(View.INVISIBLE, container.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    @Test
    public void privacyPageLoadsTheBlogUrlAndSendsOtherSchemesOut() {
        // BLOG_URL must be set before the build, since WebActivity loads it when it is created.
        Constants.BLOG_URL = server.url("/privacy").toString();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        android.webkit.WebView web = activity.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(Constants.BLOG_URL, shadowOf(web).getLastLoadedUrl());
        ExternalLinkWebClient client = new ExternalLinkWebClient(activity);
        // An https link stays in the WebView (false), while other schemes are started as outside
        // intents with the link as data (true).
        assertFalse(client.shouldOverrideUrlLoading(web, "https://dev.test/page"));
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:me@dev.test"));
        assertEquals("mailto:me@dev.test", nextStarted(activity));
        // Robolectric now throws if an intent finds no activity, yet an unknown scheme still
        // returns true without an exception escaping.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "unknown-scheme:page"));
    }
}

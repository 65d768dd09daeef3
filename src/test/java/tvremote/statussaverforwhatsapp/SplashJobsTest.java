package tvremote.statussaverforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tvremote.statussaverforwhatsapp.Splashexit10.Activity.Splash2Activity;

@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {

    MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        Constants.API_BASE_URL = server.url("/").toString();
        Constants.STORE_BACKEND_URL = server.url("/service/storeGCM/app").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void splashRunsFirstLaunchTaskOnceAndMovesOnAfterTheAdFails() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("name=Status%20Saver") && form.contains("package=tvremote.statussaverforwhatsapp") && form.contains("version=1199"));
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("1", app.getSharedPreferences(app.getPackageName(), 0).getString("gm", ""));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Splash2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());

        // A second launch finds the flag set and posts nothing.
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(null, server.takeRequest(1, TimeUnit.SECONDS));
    }
}

/*
 * Drives the app from its splash screen to the start screen under Robolectric, against a catalog
 * server run as a separate Java process. The server's first output line gives the base URL, and
 * both endpoint constants are set from it before any activity is built. The loop then advances the
 * main looper in steps and replaces the current activity with each one it starts. It ends when a
 * Splash2Activity has an adapter on its grid, throws after 600 steps, and kills the server process
 * on either path.
 */
package tvremote.statussaverforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tvremote.statussaverforwhatsapp.Splashexit10.Activity.Splash2Activity;

/**
 * The app's start, with Robolectric as its host: starts the catalog stand-in, points the app's
 * endpoints at it, launches SplashScreen and follows each activity the app starts, printing each
 * screen it leaves or rests on with its visible texts, until the start screen shows its promo grid. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Process server = new ProcessBuilder("java", "stubs/catalog/CatalogServer.java", "0").redirectErrorStream(true).start();
        BufferedReader serverOut = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // The first line must contain "http": if it does not, indexOf returns -1 and substring(-1)
        // throws before the endpoints are set.
        String line = serverOut.readLine();
        System.out.println(line);
        String base = line.substring(line.indexOf("http"));
        // A separate thread keeps echoing the server's remaining output, so its lines show up
        // while the main thread drives the screens.
        new Thread(() -> serverOut.lines().forEach(System.out::println)).start();
        Constants.API_BASE_URL = base;
        Constants.STORE_BACKEND_URL = base + "service/storeGCM/app";
        try {
            Activity current = Robolectric.buildActivity(SplashScreen.class).setup().get();
            // 600 steps of 100 ms give the flow up to 60 s of looper time, and the 20 ms sleep
            // gives background threads, such as network calls, real time to finish.
            for (int step = 0; step < 600; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next != null) {
                    show(current);
                    // The started intent names its target only by class name, so the class is
                    // loaded by reflection, and asSubclass throws if it is not an Activity.
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    current = Robolectric.buildActivity(type, next).setup().get();
                }
                AdapterView<?> grid = current.findViewById(R.id.gvMoreApps);
                // The && keeps grid from being read unless the screen is a Splash2Activity, since
                // other screens may have no view with this id.
                if (current instanceof Splash2Activity && grid.getAdapter() != null) {
                    show(current);
                    return;
                }
            }
            throw new IllegalStateException("the start screen did not fill its grid");
        } finally {
            server.destroy();
        }
    }

    static void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
    }

    static void collect(View view, List<String> texts) {
        // Views that are invisible or gone are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        // Adapter-backed views are read through views freshly built by their adapter rather than
        // their attached children, so rows that have not been laid out are still collected.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) collect(list.getAdapter().getView(i, null, list), texts);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

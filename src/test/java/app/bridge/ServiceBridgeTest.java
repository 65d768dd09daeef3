/*
 * Checks that ServiceFacade, opened with the authority "other.app" and the path "items", reads and
 * writes through a content provider registered under that authority. The provider keeps its rows
 * in an in-memory SQLite table. setUp runs before every test, so each test gets a new provider
 * with an empty table. The tests cover rows added as bundles and read back as bundles or maps,
 * key/value writes that replace earlier ones, saving and loading state, the parts of the URI, and
 * the intent used to launch the other app.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import app.bridge.api.ServiceFacade;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The facade's calls reach the other app's provider, played here by an in-memory table. */
@RunWith(RobolectricTestRunner.class)
public class ServiceBridgeTest {

    /** The other app's content provider. */
    public static class OtherAppProvider extends ContentProvider {
        /**
         * Each provider instance has its own database, and its items columns are the fields the
         * facade writes and reads.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives a database with no file, so nothing carries over from one test to
            // the next.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY, key TEXT, type TEXT, value TEXT, task TEXT, uri TEXT, title TEXT, size INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The Uri is ignored, so every call reaches the single items table with the selection
            // and sort order passed through unchanged.
            return db.query("items", projection, selection, args, null, null, sort);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The result is the caller's Uri with the new row id appended.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("items", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("items", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("items", values, selection, args);
        }
    }

    ServiceFacade facade;

    @Before
    public void setUp() {
        // The provider must be registered before open, so that "other.app" resolves to it.
        Robolectric.buildContentProvider(OtherAppProvider.class).create("other.app");
        Bundle extra = new Bundle();
        extra.putString("caller", "saver");
        // The extras passed here go out with launch, which is why the launch test sees "caller" on
        // the started intent.
        facade = ServiceFacade.open(RuntimeEnvironment.getApplication(), "other.app", "other.app.OPEN", "items", extra);
    }

    static Bundle bundle(String title, long size) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putLong("size", size);
        return bundle;
    }

    @Test
    public void facadeCallsReachTheOtherAppsProvider() {
        facade.put("t1", "content://files/1", bundle("First", 10));
        facade.put("t2", "content://files/2", bundle("Second", 20));
        facade.saveBundle(bundle("Loose", 30));
        // Two task rows and one loose bundle make three rows.
        assertEquals(3, facade.count(null));

        // "size >= 20" keeps Second (20) and Loose (30), and "size DESC" puts Loose first, so
        // index 1 is the t2 row with its uri and size.
        List<Bundle> rows = facade.queryBundles("size >= 20", "size DESC");
        assertEquals(2, rows.size());
        assertEquals("Loose", rows.get(0).getString("title"));
        assertEquals("content://files/2", rows.get(1).getString("uri"));
        assertEquals(20L, rows.get(1).getLong("size"));

        // The row is found by task t1, and both its uri and its bundle fields are replaced.
        facade.update("t1", "content://files/9", bundle("First again", 11));
        Map<String, Object> first = facade.queryMap("task = 't1'", null, true);
        assertEquals("First again", first.get("title"));
        assertEquals("content://files/9", first.get("uri"));

        facade.putValue("theme", "string", "dark");
        // A second write to the same key leaves one row. The false queryMap returns key-to-value
        // pairs, so "theme" gives the latest value.
        facade.putValue("theme", "string", "light");
        assertEquals("light", facade.queryMap("type = 'string'", null, false).get("theme"));

        facade.delete("task = 't2'");
        facade.remove("title = 'Loose'");
        // Three task and loose rows plus the one theme row, minus t2 and Loose, leave two. This
        // also shows the repeated putValue added no row.
        assertEquals(2, facade.count(null));

        assertEquals("content", facade.getScheme());
        assertEquals("other.app", facade.getAuthority());
        // The path keeps the leading slash.
        assertEquals("/items", facade.getPath());
        assertEquals("other.app", facade.getLabel());
    }

    @Test
    public void stateIsSavedAndLoadedThroughTheProvider() {
        Bundle state = bundle("draft", 5);
        state.putStringArray("tags", new String[]{"x", "y"});
        facade.saveState(state);
        state.putString("title", "final");
        // The second save replaces the first instead of adding a row, so exactly one state row
        // remains, and it holds the updated title.
        facade.saveState(state);
        Bundle loaded = facade.loadState(new Bundle());
        assertEquals("final", loaded.getString("title"));
        assertEquals(5L, loaded.getLong("size"));
        assertEquals("y", loaded.getStringArray("tags")[1]);
        assertEquals(1, facade.count("type = 'state'"));
        // The key ends with a colon followed by the session id.
        assertEquals(true, facade.getKey().endsWith(":" + facade.getSessionId()));
    }

    @Test
    public void launchStartsTheOtherAppWithTheActionAndUri() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // launch sends the action and package given to open, puts the uri as intent data and the
        // path in the "infoPath" extra.
        facade.launch(activity, "items", "content://files/1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("other.app.OPEN", intent.getAction());
        assertEquals("other.app", intent.getPackage());
        assertEquals("content://files/1", intent.getDataString());
        assertEquals("saver", intent.getStringExtra("caller"));
        assertEquals("items", intent.getStringExtra("infoPath"));
    }
}

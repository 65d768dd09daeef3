package tvremote.statussaverforwhatsapp.moreapps.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values of the promo screens (catalog JSON and fetch times), kept in the app's
 * SharedPreferences.
 */
public class DataStore {

    private final SharedPreferences prefs;

    private DataStore(Context context) {
        // Every instance opens the same preferences file, named after the package, so values
        // written through one are read by all.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new wrapper; only the file holds state. Taking the application context
     * keeps no activity alive.
     */
    public static DataStore getInstance(Context context) {
        return new DataStore(context.getApplicationContext());
    }

    /** "" when the key was never set. */
    public String getValue(String key) {
        return prefs.getString(key, "");
    }

    public void setValue(String key, String value) {
        // commit() writes to disk before returning, so a value set here can be read from a fresh
        // instance right away.
        prefs.edit().putString(key, value).commit();
    }
}

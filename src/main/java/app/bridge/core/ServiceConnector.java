package app.bridge.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import app.bridge.api.ServiceFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A connection to another app's data: a thin client of its content provider at
 * content://destPackage/infoPath, through the Context's ContentResolver. Rows are read as Bundles
 * or maps; puts, updates and saved state are inserts or updates there, removes are deletes.
 */
public class ServiceConnector {

    /**
     * Shared by every connector in the process. incrementAndGet gives each one a distinct id,
     * counting up from the clock value at class load.
     */
    private static final AtomicLong SESSIONS = new AtomicLong(System.currentTimeMillis());

    private final Context context;
    private final String destPackage;
    private final String action;
    private final Bundle extra;
    private final Uri uri;
    private final long sessionId;
    private final ServiceFacade facade;

    private ServiceConnector(Context context, String destPackage, String action, String infoPath, Bundle extra) {
        this.context = context;
        this.destPackage = destPackage;
        this.action = action;
        this.extra = extra;
        this.uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(destPackage).path(infoPath).build();
        this.sessionId = SESSIONS.incrementAndGet();
        this.facade = new ServiceFacade(this);
    }

    public static ServiceConnector open(Context context, String destPackage, String action, String infoPath, Bundle extra) {
        return new ServiceConnector(context, destPackage, action, infoPath, extra);
    }

    /** The facade of this connector; the same one on every call. */
    public ServiceFacade getFacade() {
        return facade;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Identifies this connection's rows, such as its saved state, in the provider. */
    public String getKey() {
        // For example, "p.q" and session 42 give "p.q:42". Each open gets a new id, so a new
        // connector does not see state saved by an earlier one.
        return destPackage + ":" + sessionId;
    }

    private ContentResolver resolver() {
        return context.getContentResolver();
    }

    public List<Bundle> queryBundles(String selection, String sort) {
        List<Bundle> rows = new ArrayList<>();
        // A null cursor, when no provider answers, gives an empty list. Try-with-resources closes
        // the cursor on every path.
        try (Cursor cursor = resolver().query(uri, null, selection, null, sort)) {
            while (cursor != null && cursor.moveToNext()) {
                Bundle row = new Bundle();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    putColumn(row, cursor.getColumnName(i), cursor, i);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * With fields, the columns of the first matching row and their values; without, a key/value
     * table: each row's "key" column mapped to its "value" column.
     */
    public Map<String, Object> queryMap(String selection, String sort, boolean fields) {
        Map<String, Object> map = new HashMap<>();
        List<Bundle> rows = queryBundles(selection, sort);
        if (fields) {
            if (!rows.isEmpty()) {
                // Only the first row is used, so the sort decides which row's fields come back.
                for (String column : rows.get(0).keySet()) map.put(column, rows.get(0).get(column));
            }
        } else {
            // A key that appears in several rows keeps the value of the last one read.
            for (Bundle row : rows) map.put(row.getString("key"), row.get("value"));
        }
        return map;
    }

    private static void putColumn(Bundle row, String column, Cursor cursor, int index) {
        // Integers come back as longs, so an int that was put is read as a Long. Floats come back
        // as doubles.
        switch (cursor.getType(index)) {
            case Cursor.FIELD_TYPE_INTEGER:
                row.putLong(column, cursor.getLong(index));
                break;
            case Cursor.FIELD_TYPE_FLOAT:
                row.putDouble(column, cursor.getDouble(index));
                break;
            case Cursor.FIELD_TYPE_BLOB:
                row.putByteArray(column, cursor.getBlob(index));
                break;
            case Cursor.FIELD_TYPE_NULL:
                // The column keeps its key with a null value, so keySet still lists it.
                row.putString(column, null);
                break;
            default:
                row.putString(column, cursor.getString(index));
        }
    }

    /** Starts the other app's activity for the action, with the uri as data and the extras given at open. */
    public void launch(Activity activity, String infoPath, String target) {
        Intent intent = new Intent(action);
        intent.setPackage(destPackage);
        intent.setData(Uri.parse(target));
        intent.putExtra("infoPath", infoPath);
        // Added after infoPath, so an "infoPath" in the open extras replaces the argument.
        if (extra != null) intent.putExtras(extra);
        activity.startActivity(intent);
    }

    /**
     * Saves the bundle as this connection's state row, or with load returns the saved state (an
     * empty Bundle when none was saved).
     */
    public Bundle handleState(Bundle task, boolean load) {
        String where = "key = '" + getKey() + "' AND type = 'state'";
        if (load) {
            List<Bundle> rows = queryBundles(where, null);
            Bundle state = new Bundle();
            if (!rows.isEmpty()) {
                // The state is a marshalled Parcel in Base64, the reverse of the save branch
                // below.
                byte[] bytes = Base64.decode(rows.get(0).getString("value"), Base64.NO_WRAP);
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the position at the end, so it has to be rewound before
                // reading.
                parcel.setDataPosition(0);
                // This class loader resolves Parcelable classes inside the saved bundle.
                state = parcel.readBundle(getClass().getClassLoader());
                parcel.recycle();
            }
            return state;
        }
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(task);
        ContentValues values = new ContentValues();
        values.put("key", getKey());
        values.put("type", "state");
        values.put("value", Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        parcel.recycle();
        // Update first and insert only when no row matched, so each key keeps one state row.
        if (resolver().update(uri, values, where, null) == 0) resolver().insert(uri, values);
        return task;
    }

    public void remove(String selection) {
        delete(selection);
    }

    public void delete(String selection) {
        resolver().delete(uri, selection, null);
    }

    /** Inserts the data as a row, with the task and uri beside it. */
    public void put(String task, String target, Bundle data) {
        ContentValues values = toValues(data);
        values.put("task", task);
        values.put("uri", target);
        resolver().insert(uri, values);
    }

    /** Updates the rows of that task with the data and uri. */
    public void update(String task, String target, Bundle data) {
        ContentValues values = toValues(data);
        values.put("uri", target);
        resolver().update(uri, values, "task = ?", new String[]{task});
    }

    /** Writes a key/value row; with replace, rows of the same key go first. */
    public void putValue(String key, String type, Object value, boolean replace) {
        // Deleting first leaves only the new row for this key.
        if (replace) resolver().delete(uri, "key = ?", new String[]{key});
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("type", type);
        // The value is stored as its toString. A null value stays null.
        values.put("value", value == null ? null : value.toString());
        resolver().insert(uri, values);
    }

    public int count(String selection) {
        try (Cursor cursor = resolver().query(uri, null, selection, null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    /** The other app's label, or its package name when it is not installed. */
    public String getLabel() {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(destPackage, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return destPackage;
        }
    }

    public void saveBundle(Bundle bundle) {
        resolver().insert(uri, toValues(bundle));
    }

    /**
     * Ints widen to long and floats to double. Any other type is stored as its toString. A null
     * bundle gives empty values.
     */
    private static ContentValues toValues(Bundle data) {
        ContentValues values = new ContentValues();
        if (data == null) return values;
        for (String key : data.keySet()) {
            Object value = data.get(key);
            if (value == null) values.putNull(key);
            else if (value instanceof Long || value instanceof Integer) values.put(key, ((Number) value).longValue());
            else if (value instanceof Double || value instanceof Float) values.put(key, ((Number) value).doubleValue());
            else if (value instanceof Boolean) values.put(key, (Boolean) value);
            else if (value instanceof byte[]) values.put(key, (byte[]) value);
            else values.put(key, value.toString());
        }
        return values;
    }

    public String getAuthority() {
        return uri.getAuthority();
    }

    public String getScheme() {
        return uri.getScheme();
    }

    public String getPath() {
        return uri.getPath();
    }
}

package tvremote.statussaverforwhatsapp;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Where the device keeps its storages: "sdCard" is the primary external storage and
 * "externalSdCard" a removable root, present only when the device has one.
 */
public class StorageUtils {

    public static Map<String, File> getStorageLocations() {
        Map<String, File> locations = new HashMap<>();
        // This key is always present, even when the storage is not mounted.
        locations.put("sdCard", Environment.getExternalStorageDirectory());
        // The primary storage comes first in the list; any further root is removable.
        ArrayList<File> storages = Utils.findExternalStorages();
        // Only index 1 is taken. With a single root the map has no "externalSdCard" key, so get
        // returns null.
        if (storages.size() > 1) {
            locations.put("externalSdCard", storages.get(1));
        }
        return locations;
    }

    public static boolean hasExternalStorage() {
        return Utils.isExternalStorageMounted();
    }
}

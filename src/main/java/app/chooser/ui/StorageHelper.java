/*
 * Tells which storage area a directory lies under, using paths read from environment variables on
 * each call. The external path comes from EXTERNAL_STORAGE. The secondary path comes from
 * SECONDARY_STORAGE, or from EXTERNAL_SDCARD_STORAGE when that is null or empty. A storage counts
 * as present when its path is non-null.
 */
package app.chooser.ui;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class StorageHelper {

    private boolean isUnderStorage(File file, boolean isMounted, String storage) {
        if (file == null) {
            return false;
        }
        if (!isMounted) {
            return false;
        }
        // Substring match on the lower-cased absolute path; for example, with storage /sdcard,
        // /sdcard/Music matches and /data does not.
        return file.getAbsolutePath().toLowerCase(Locale.getDefault()).contains(storage);
    }

    public String getExternalPath() {
        return System.getenv("EXTERNAL_STORAGE");
    }

    public boolean isExternal(File currentDirectory) {
        return isUnderStorage(currentDirectory, hasExternal(), getExternalPath());
    }

    public String getSecondaryPath() {
        String externalStorage = System.getenv("SECONDARY_STORAGE");
        if (TextUtils.isEmpty(externalStorage))
            externalStorage = System.getenv("EXTERNAL_SDCARD_STORAGE");
        return externalStorage;
    }

    public boolean isSecondary(File currentDirectory) {
        return isUnderStorage(currentDirectory, hasSecondary(), getSecondaryPath());
    }

    public File externalDir() {
        // new File(null) throws NullPointerException, so check hasExternal first; secondaryDir has
        // the same rule with hasSecondary.
        return new File(getExternalPath());
    }

    public File secondaryDir() {
        return new File(getSecondaryPath());
    }

    public boolean hasExternal() {
        return getExternalPath() != null;
    }

    public boolean hasSecondary() {
        return getSecondaryPath() != null;
    }

    /**
     * Tells whether this device has external storage and secondary
     */
    public boolean hasBoth() {
        return hasExternal() && hasSecondary();
    }
}

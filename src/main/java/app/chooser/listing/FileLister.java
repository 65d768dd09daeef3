package app.chooser.listing;

import d.a.c_2;

import java.io.File;

/**
 * Simply lists files, without any filtering
 */
public class FileLister {

    /**
     * Each subscription reads the directory again.
     */
    public c_2<File> listFiles(File directory) {
        return c_2.a(new ListFilesOnSubscribe(this, directory));
    }
}

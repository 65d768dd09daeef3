package app.chooser.listing;

import d.a.d_2;
import d.a.e_2;

import java.io.File;

/**
 * Converts list to stream
 */
class ListFilesOnSubscribe implements e_2<File> {

    final FileLister lister;
    final File directory;

    ListFilesOnSubscribe(FileLister lister, File directory) {
        this.lister = lister;
        this.directory = directory;

    }

    @Override
    public void a(d_2<File> e) {
        // listFiles returns null when the path is not a readable directory, and the loop then
        // throws.
        File[] files = directory.listFiles();
        for(File file : files) {
            e.a(file);
        }
        // Completes once, after every entry has been emitted.
        e.a();
    }
}

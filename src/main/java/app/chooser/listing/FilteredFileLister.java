package app.chooser.listing;

import d.a.c_2;
import d.a.d.g;

import java.io.File;

/**
 * List and filter files of a given directory
 */
public class FilteredFileLister extends FileLister {

    private g<File> createFilter() {
        return new DirectoryFilter(this);
    }

    /**
     * Same stream as the base lister, with only directories passed on.
     */
    @Override
    public c_2<File> listFiles(File directory) {
        return super.listFiles(directory)
                .a(createFilter());
    }

}

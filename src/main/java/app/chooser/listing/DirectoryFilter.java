/*
 * Lets a file through only when File.isDirectory is true, so plain files and paths that no longer
 * exist are dropped.
 */
package app.chooser.listing;

import io.reactivex.functions.Predicate;

import java.io.File;

class DirectoryFilter implements Predicate<File> {

    final FilteredFileLister owner;

    DirectoryFilter(FilteredFileLister lister) {
        this.owner = lister;
    }

    @Override
    public boolean test(File file) {
        return file.isDirectory();
    }

}

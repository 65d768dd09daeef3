/*
 * Narrows the parent's unfiltered stream to directories by chaining a new DirectoryFilter onto
 * each listing, so plain files never reach subscribers.
 */
package app.chooser.listing;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.io.File;

/**
 * List and filter files of a given directory
 */
public class FilteredFileLister extends FileLister {

    private Predicate<File> createFilter() {
        return new DirectoryFilter(this);
    }

    @Override
    public Observable<File> listFiles(File directory) {
        return super.listFiles(directory)
                .filter(createFilter());
    }

}

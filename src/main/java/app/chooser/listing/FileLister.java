package app.chooser.listing;

import io.reactivex.Observable;

import java.io.File;

/**
 * Simply lists files, without any filtering
 */
public class FileLister {

    /**
     * Each subscription reads the directory again.
     */
    public Observable<File> listFiles(File directory) {
        return Observable.create(new ListFilesOnSubscribe(this, directory));
    }
}

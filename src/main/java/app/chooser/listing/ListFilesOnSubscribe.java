/*
 * Lists the directory afresh for each subscriber, emitting entries in File.listFiles order and
 * then completing.
 */
package app.chooser.listing;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

/**
 * Converts list to stream
 */
class ListFilesOnSubscribe implements ObservableOnSubscribe<File> {

    final FileLister lister;
    final File directory;

    ListFilesOnSubscribe(FileLister lister, File directory) {
        this.lister = lister;
        this.directory = directory;

    }

    @Override
    public void subscribe(ObservableEmitter<File> e) {
        // listFiles gives null for an unreadable or missing directory; the loop then throws, and
        // Observable.create routes that exception to onError.
        File[] files = directory.listFiles();
        for(File file : files) {
            e.onNext(file);
        }
        e.onComplete();
    }
}

/*
 * Turns a CreateFolderEvent into a new folder on disk and reports the outcome on the bus object:
 * success hands a SelectEvent for the parent folder to eventBus.a, and failure hands it an
 * ErrorEvent.
 */
package app.chooser.loader;

import app.chooser.event.CreateFolderEvent;
import app.chooser.event.ErrorEvent;
import app.chooser.event.SelectEvent;
import app.chooser.model.ChooserModel;

import c.a.a.e_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class LoaderState {

    ChooserModel model;
    e_2 eventBus;

    final CompositeDisposable disposables;

    public LoaderState(ChooserModel model, e_2 eventBus) {
        this.model = model;
        this.eventBus = eventBus;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Makes the folder on the io scheduler; then the folder it was made in is listed again, so the
     * new folder shows. A failure posts ErrorEvent.
     */
    public void onCreateFolder(final CreateFolderEvent event) {
        final File folder = new File(event.file, event.name);
        Observable<File> stream = Observable.create(emitter -> {
            // mkdir returns false if the folder already exists, or if its parent is missing or
            // cannot be written; the IOException thrown inside create reaches onError below.
            if (!folder.mkdir()) throw new IOException("Cannot create " + folder);
            emitter.onNext(folder);
            emitter.onComplete();
        });
        // mkdir runs on the io scheduler and the callbacks run on the main thread, so the bus
        // calls come from the UI thread.
        disposables.add(stream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<File>() {
                    @Override
                    public void onComplete() {
                        // The parent from the event is sent, not the new folder, so the view stays
                        // on the folder the user created it in.
                        eventBus.a(new SelectEvent(event.file));
                    }

                    @Override
                    public void onError(Throwable e) {
                        eventBus.a(new ErrorEvent());
                    }

                    @Override
                    public void onNext(File created) {
                    }
                }));
    }

}

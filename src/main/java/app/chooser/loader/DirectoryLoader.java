package app.chooser.loader;

import app.chooser.event.ErrorEvent;
import app.chooser.listing.FilteredFileLister;
import app.chooser.model.ChooserModel;
import app.chooser.model.NamedFile;
import app.chooser.observer.ListDirectoryObserver;

import c.a.a.e_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Loads the right hand side when the user has chosen a left hand side item.
 */
public class DirectoryLoader {

    final CompositeDisposable disposables;
    ChooserModel model;
    e_2 eventBus;

    public DirectoryLoader(ChooserModel chooserModel, e_2 eventBus) {
        this.model = chooserModel;
        this.eventBus = eventBus;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Selection comes first, then the parent entry is set up for the observer to insert.
     */
    private void prepare(File file) {
        model.selectFile(file);
        addParent(file);
    }

    /**
     * With no parent the current directory is set to null and no parent entry is shown; otherwise
     * the parent is shown as "../".
     */
    private void addParent(File file) {
        File parent = file.getParentFile();
        model.setCurrentDirectory(parent);
        if (parent != null) {
            NamedFile wrapped = new NamedFile(parent.getPath());
            wrapped.setDisplayName("../");
            model.setCurrentDirectory(wrapped);
        }
    }

    /**
     * If any previous subscription is going on, stop that
     */
    public void clearPending() {
        if (disposables.size() > 0)
            disposables.clear();
    }

    /**
     * Given a right hand size selected directory, use that to load the
     * left hand size, putting it at the first item of the list.
     */
    public void load(File file) {
        // Unreadable files stop here with an ErrorEvent and leave the previous list as it was.
        if (!file.canRead()) {
            eventBus.a(new ErrorEvent());
            return;
        }
        // Drops earlier subscriptions so an older listing cannot write into the list that was just
        // cleared.
        clearPending();
        prepare(file);

        FilteredFileLister lister = new FilteredFileLister();
        Observable<File> stream = lister.listFiles(file);

        ListDirectoryObserver observer = new ListDirectoryObserver(model,eventBus);
        // Reads on one scheduler and delivers results on another, so the list and bus are only
        // updated on the delivery side.
        stream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);

        disposables.add(observer);
    }
}

/*
 * Refills the model's file list from a listing stream: the constructor empties it, and each
 * emitted file is appended. On completion the list is sorted, the current directory is put first
 * and a ListDoneEvent is handed to the bus object.
 */
package app.chooser.observer;

import android.util.Log;

import app.chooser.event.ErrorEvent;
import app.chooser.event.ListDoneEvent;
import app.chooser.model.ChooserModel;

import c.a.a.e_2;

import io.reactivex.observers.DisposableObserver;

import java.io.File;

public class ListDirectoryObserver extends DisposableObserver<File> {

    e_2 eventBus;
    ChooserModel model;

    public ListDirectoryObserver(ChooserModel chooserModel, e_2 eventBus) {
        this.model = chooserModel;
        this.eventBus = eventBus;
        // Emptying at construction, before subscription, removes the old entries at once, even if
        // the listing then fails.
        chooserModel.files.clear();
    }

    @Override
    public void onComplete() {
        model.files.sort();
        // Added after sorting so the parent entry stays at index 0.
        if (model.getCurrentDirectory() != null)
            model.files.add(0, model.getCurrentDirectory());
        eventBus.a(new ListDoneEvent());
        Log.d("TAG", "onCompleted ListDirectoryObserver");
    }

    @Override
    public void onError(Throwable e) {
        Log.d("TAG", "onError : " + e.toString());
        eventBus.a(new ErrorEvent());
    }

    @Override
    public void onNext(File file) {
        model.files.add(file);
    }
}

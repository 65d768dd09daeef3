/*
 * Wires one chooser screen around a single model and bus object: a DirectoryLoader and a
 * LoaderState share both, and a FileAdapter reads the model's file list instance directly. Since
 * the observers refill that same list in place, a finished listing needs only a change
 * notification.
 */
package app.chooser.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.chooser.event.ListDoneEvent;
import app.chooser.event.SelectEvent;
import app.chooser.loader.DirectoryLoader;
import app.chooser.loader.LoaderState;
import app.chooser.model.ChooserModel;
import app.chooser.view.FileAdapter;

import c.a.a.e_2;

public class ChooserController {

    DirectoryLoader directoryLoader;
    LoaderState loaderState;

    RecyclerView.Adapter adapter;

    ChooserModel model;
    e_2 eventBus;

    public ChooserController(Context context, e_2 eventBus, RecyclerView recyclerView) {
        this.eventBus = eventBus;

        this.model = new ChooserModel(eventBus);
        initLoaders();
        initRecycler(context, recyclerView);
    }

    private void initLoaders() {
        directoryLoader = new DirectoryLoader(model, eventBus);
        loaderState = new LoaderState(model, eventBus);
        // LoaderState is handed to eventBus.b here; the controller itself is passed to
        // BusUtils.register by the fragment that creates it.
        eventBus.b(loaderState);
    }

    private void initRecycler(Context context, RecyclerView recyclerView) {
        adapter = new FileAdapter(model.files, eventBus);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void onSelected(SelectEvent selectEvent) {
        // load cancels any listing still running before it starts this one, so a late result from
        // an earlier folder is not delivered.
        directoryLoader.load(selectEvent.file);
    }

    /**
     * The model's list was refilled, so the adapter shows it again.
     */
    public void onListDone(ListDoneEvent listDoneEvent) {
        adapter.notifyDataSetChanged();
    }

}

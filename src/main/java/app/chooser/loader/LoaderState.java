package app.chooser.loader;

import app.chooser.model.ChooserModel;

import c.a.a.e_2;

public class LoaderState {

    ChooserModel model;
    e_2 eventBus;

    /**
     * Holds its own disposables, separate from DirectoryLoader's.
     */
    final d.a.b.a_2 disposables;

    public LoaderState(ChooserModel model, e_2 eventBus) {
        this.model = model;
        this.eventBus = eventBus;
        this.disposables = new d.a.b.a_2();
    }


}

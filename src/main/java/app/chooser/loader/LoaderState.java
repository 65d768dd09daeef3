package app.chooser.loader;

import app.chooser.event.CreateFolderEvent;
import app.chooser.event.ErrorEvent;
import app.chooser.event.SelectEvent;
import app.chooser.model.ChooserModel;

import c.a.a.e_2;

import java.io.File;
import java.io.IOException;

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

    /**
     * Makes the folder on the io scheduler; then the folder it was made in is listed again, so the
     * new folder shows. A failure posts ErrorEvent.
     */
    public void onCreateFolder(final CreateFolderEvent event) {
        final File folder = new File(event.file, event.name);
        d.a.c_2<File> stream = d.a.c_2.a(emitter -> {
            if (!folder.mkdir()) throw new IOException("Cannot create " + folder);
            emitter.a(folder);
            emitter.a();
        });
        disposables.b(stream.b(d.a.h.a_2.a())
                .a(d.a.a.b.b_2.a())
                .c(new d.a.f.a_2<File>() {
                    @Override
                    public void a() {
                        eventBus.a(new SelectEvent(event.file));
                    }

                    @Override
                    public void a(Throwable e) {
                        eventBus.a(new ErrorEvent());
                    }

                    @Override
                    public void a(File created) {
                    }
                }));
    }

}

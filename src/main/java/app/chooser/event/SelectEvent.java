/*
 * Carries a file to load; equality and hashCode depend on the held file alone, with two events
 * holding null equal and hashing to 0, so duplicates compare as one in sets and maps.
 */
package app.chooser.event;

import java.io.File;

/**
 * Folder has been selected on the RHS recycler list
 */
public class SelectEvent {

    public File file;

    public SelectEvent(File file) {
        this.file = file;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SelectEvent.class != o.getClass()) return false;

        SelectEvent selectEvent = (SelectEvent) o;

        return file != null ? file.equals(selectEvent.file) : selectEvent.file == null;

    }

    @Override
    public int hashCode() {
        return file != null ? file.hashCode() : 0;
    }
}

package app.chooser.event;

import java.io.File;

/**
 * The user has chosen a directory
 */
public class DirectoryEvent {
    /**
     * The chosen directory; may be null.
     */
    public File file;

    public DirectoryEvent(File file) {
        this.file = file;
    }

}

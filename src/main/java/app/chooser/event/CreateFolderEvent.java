package app.chooser.event;

import java.io.File;

/**
 * When user has created a new folder
 */
public class CreateFolderEvent {

    public File file;
    public String name;

    /**
     * The folder named name is meant to go inside directory.
     */
    public CreateFolderEvent(File directory, String name) {
        this.file = directory;
        this.name = name;
    }

}

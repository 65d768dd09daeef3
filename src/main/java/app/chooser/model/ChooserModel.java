/*
 * Holds the entries on screen plus the current and selected directories; selectFile records its
 * argument and hands a FileEvent for it to bus.a, even when the file is null.
 */
package app.chooser.model;

import app.chooser.event.FileEvent;

import c.a.a.e_2;

import java.io.File;

/**
 * The chooser data model
 */
public class ChooserModel {

    e_2 bus;
    public FileList files;

    File currentDirectory;
    File selectedFile;

    public ChooserModel(e_2 bus) {
        this.bus = bus;
        this.files = new FileList();
    }

    public File getCurrentDirectory() {
        return currentDirectory;
    }

    public void setCurrentDirectory(File currentDirectory) {
        this.currentDirectory = currentDirectory;
    }

    public void selectFile(File file) {
        this.selectedFile = file;
        bus.a(new FileEvent(file));
    }
}

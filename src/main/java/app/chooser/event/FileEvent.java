/*
 * Carries the file the model has just selected; two events are equal when their files are equal or
 * both null, and the hash follows the same rule.
 */
package app.chooser.event;

import java.io.File;

public class FileEvent {
    public File file;

    public FileEvent(File file) {
        this.file = file;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FileEvent.class != o.getClass()) return false;

        FileEvent fileEvent = (FileEvent) o;

        return file != null ? file.equals(fileEvent.file) : fileEvent.file == null;

    }

    @Override
    public int hashCode() {
        return file != null ? file.hashCode() : 0;
    }
}

/*
 * A File whose getName can be replaced by a display label, such as "../" for a parent entry, while
 * its path stays unchanged.
 */
package app.chooser.model;

import java.io.File;

public class NamedFile extends File {

    String displayName;

    public NamedFile(String pathname) {
        super(pathname);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String getName() {
        if (displayName != null) return displayName;
        return super.getName();
    }

}

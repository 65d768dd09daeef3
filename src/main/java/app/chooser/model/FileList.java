/*
 * An ArrayList of files whose sort orders the entries in place with FileComparator.
 */
package app.chooser.model;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FileList extends ArrayList<File> {
    public void sort() {
        Collections.sort(this, new FileComparator());
    }
}

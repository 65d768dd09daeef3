package app.chooser.model;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by path, the order FileList.sort gives the listing.
 */
public class FileComparator implements Comparator<File> {

    @Override
    public int compare(File first, File second) {
        // The comparison is case-sensitive: "B" sorts before "a".
        return first.getPath().compareTo(second.getPath());
    }
}

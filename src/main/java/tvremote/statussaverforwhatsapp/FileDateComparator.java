/*
 * Orders File objects by last-modified time, descending: a file modified at 2000 ms sorts before
 * one at 1000 ms, and equal times compare as 0. Non-File elements make the casts throw.
 */
package tvremote.statussaverforwhatsapp;

import java.io.File;
import java.util.Comparator;

// sorts files newest first
class FileDateComparator implements Comparator {
    FileDateComparator(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object object1, Object object2) {
        if (((File) object1).lastModified() > ((File) object2).lastModified()) {
            return -1;
        } else if (((File) object1).lastModified() < ((File) object2).lastModified()) {
            return +1;
        } else {
            return 0;
        }
    }

    final VideoListFragment fragment;
}

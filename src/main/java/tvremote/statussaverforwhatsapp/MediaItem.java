/*
 * Plain holder for one media entry. path is used for deletion, and uri for display, sharing and
 * type checks by file extension. label and title have setters only.
 */
package tvremote.statussaverforwhatsapp;

import android.net.Uri;

public class MediaItem {
    private String label;
    private Uri uri;
    private String title;
    private String path;

    public String getPath() {
        return this.path;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public Uri getUri() {
        return this.uri;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setPath(String str) {
        this.path = str;
    }
}

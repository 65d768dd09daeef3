/*
 * Up-button handler for the directory chooser that moves to the current directory's parent unless
 * there is no parent or the current path equals initialDirectory.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.view.View;

import java.io.File;

class ParentDirectoryClickListener implements View.OnClickListener {
    final DirectoryChooserActivity activity;

    ParentDirectoryClickListener(DirectoryChooserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until a current directory has been set.
        if(this.activity.currentDirectory != null) {
            File parentFile = this.activity.currentDirectory.getParentFile();
            // Do not navigate above the initial directory
            if((parentFile != null) && !this.activity.currentDirectory.getPath().equals(this.activity.initialDirectory)) {
                // For example, it moves from /sdcard/A/B to /sdcard/A, but at /sdcard/A, when that
                // string is initialDirectory, the click is ignored; the match is exact on the path
                // string.
                this.activity.changeDirectory(parentFile);
            }
        }
    }
}

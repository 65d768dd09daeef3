/*
 * Handles the browser activity's download button: it syncs the file name from the input field,
 * builds downloadFolder/fileName, and either asks for confirmation when that file exists or starts
 * the download.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.util.Log;
import android.view.View;

import java.io.File;

class DownloadButtonClickListener implements View.OnClickListener {
    final VideoDownloaderBrowserActivity activity;

    DownloadButtonClickListener(VideoDownloaderBrowserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The name is rebuilt only when the field differs from the stored name, so an unchanged
        // name skips buildFileName.
        if(!this.activity.fileName.equals(this.activity.fileNameInput.getText().toString())) {
            this.activity.fileName = this.activity.fileNameInput.getText().toString();
            this.activity.buildFileName();
        }

        // The path joins folder and name with a slash: folder /sdcard/Videos and name clip.mp4
        // give /sdcard/Videos/clip.mp4.
        File file = new File(new StringBuilder().append(this.activity.downloadFolder).append("/").append(this.activity.fileName).toString());
        Log.i("CheckFile", new StringBuilder().append(this.activity.downloadFolder).append("/").append(this.activity.fileName).toString());
        // An existing file goes to confirmExit instead of starting the download.
        if(file.exists()) {
            this.activity.confirmExit();
        }
        else {
            this.activity.onDownloadClicked();
            return;
        }
    }
}

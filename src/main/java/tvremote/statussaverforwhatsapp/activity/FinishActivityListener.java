/*
 * Dialog button handler whose effect is fixed at construction: when shouldFinish is true it closes
 * the browser activity, and when it is false the click has no effect here.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final VideoDownloaderBrowserActivity activity;
    final boolean shouldFinish;

    FinishActivityListener(VideoDownloaderBrowserActivity activity, boolean shouldFinish) {
        super();
        this.activity = activity;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(this.shouldFinish) {
            this.activity.finish();
        }
    }
}

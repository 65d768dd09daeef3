/*
 * Countdown that shows the seconds left on the browser activity's start button at each tick and
 * starts the download when the time runs out.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.os.CountDownTimer;

class DownloadCountdownTimer extends CountDownTimer {
    final VideoDownloaderBrowserActivity activity;

    DownloadCountdownTimer(VideoDownloaderBrowserActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.startDownload();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4500 ms left is shown as 4.
        this.activity.startButton.setText(new StringBuilder().append("Download will start in: ").append(millisUntilFinished / 1000).toString());
    }
}

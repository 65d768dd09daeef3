/*
 * Download screen for a video link that arrives as the intent's data or as shared text. onCreate
 * resolves the link and shows the disclaimer when due. It also counts openings, prepares a
 * progress notification, and fills in the save folder and a file name taken from the link.
 * onDownloadClicked leads to a disclaimer dialog, a countdown, or startDownload. startDownload
 * queues the file with DownloadManager and falls back to the DownloadTask stream copy if queueing
 * throws. The DownloadTask inner class shares fileName, downloadFolder, outputPath and the
 * notification fields with the activity.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

import tvremote.statussaverforwhatsapp.R;
import tvremote.statussaverforwhatsapp.Utils;

public class VideoDownloaderBrowserActivity extends AppCompatActivity {
    /**
     * Static, and set from getPackageName in onCreate and onResume; onDownloadClicked compares it
     * to choose the countdown path.
     */
    private static String packageName;
    Button startButton;
    EditText fileNameInput;
    String downloadFolder;
    String fileName = "";
    private TextView folderLabel;
    private String videoUrl;
    private String extension;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Number of entries in the download folder; buildFileName uses it to name a file File_<count>
     * when the derived name is too long.
     */
    private int fileCount;
    private Uri videoUri = null;
    private String outputPath = "";
    private NotificationManager notificationManager;
    /**
     * Built once in setupNotification; DownloadTask changes its RemoteViews and posts it again on
     * each progress step.
     */
    private Notification progressNotification;
    /**
     * Highest percent shown so far; startDownload resets it to 0, and the notification only
     * updates when the percent rises past it.
     */
    private int lastProgress;
    /**
     * Set in onPreExecute; every update of one download posts under this id, so each post replaces
     * the previous one.
     */
    private int notificationId;
    /**
     * File length in whole MiB, rounded toward zero: 5,500,000 bytes gives 5, and an unknown
     * length of -1 gives 0.
     */
    private int fileSizeMb;

    /**
     * Builds a non-cancelable dialog from dialog_disclaimer with no title bar (feature 1 is
     * Window.FEATURE_NO_TITLE). Button01 goes to DisclaimerAcceptListener with the remind check
     * box, the editor and the dialog. Button02 goes to DownloaderDialogDismissListener.
     */
    private void showDisclaimer(Context context, SharedPreferences.Editor editor) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_disclaimer);
        dialog.setCancelable(false);
        CheckBox checkBox = dialog.findViewById(R.id.checkRemind);
        Button button = dialog.findViewById(R.id.Button02);
        dialog.findViewById(R.id.Button01).setOnClickListener(new DisclaimerAcceptListener(this, checkBox, editor, dialog));
        button.setOnClickListener(new DownloaderDialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Prepares but does not post the progress notification. Flag 16 is
     * Notification.FLAG_AUTO_CANCEL. The content view is the download_progress layout with its bar
     * at 10 of 100, and a tap opens MainPageActivity.
     */
    private void setupNotification() {
        PendingIntent activity = PendingIntent.getActivity(this, 0, new Intent(this, MainPageActivity.class), 0);
        this.progressNotification = new Notification(R.drawable.ic_launcher, getString(R.string.notificationTitle), System.currentTimeMillis());
        Notification notification = this.progressNotification;
        notification.flags |= 16;
        notification.contentView = new RemoteViews(getPackageName(), R.layout.download_progress);
        notification = this.progressNotification;
        notification.contentIntent = activity;
        notification.contentView.setImageViewResource(R.id.status_icon, R.drawable.ic_launcher);
        this.progressNotification.contentView.setTextViewText(R.id.divider, "simulation in progress");
        this.progressNotification.contentView.setProgressBar(R.id.status_progress, 100, 10, false);
        this.notificationManager = (NotificationManager) getSystemService("notification");
    }

    /**
     * Needs prefs to be set first, as onCreate does. It calls Utils.showDisclaimer while
     * disclaimerFull is true (the default), then raises numApertureDownloaderBrowser by one, so a
     * stored 2 becomes 3. The prefsEditor created here is also the one passed to the download
     * disclaimer.
     */
    private void checkDisclaimerAndCount() {
        this.prefsEditor = this.prefs.edit();
        if (this.prefs.getBoolean("disclaimerFull", true)) {
            Utils.showDisclaimer(this, this.prefsEditor);
        }
        int i = this.prefs.getInt("numApertureDownloaderBrowser", 0) + 1;
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt("numApertureDownloaderBrowser", i);
        edit.commit();
    }

    /**
     * Reads downloadFolder (default Xvideo under the external root), counts its entries, then
     * takes fileName and extension from videoUrl before calling buildFileName. listFiles returns
     * null for a missing folder or an I/O error, so .length throws NullPointerException. The next
     * form of the path is then tried: with a trailing slash, then without one, then with double
     * slashes collapsed; if all three fail the count is 0.
     */
    private void refreshFileInfo() {
        StringBuilder stringBuilder;
        this.downloadFolder = this.prefs.getString("downloadFolder", Environment.getExternalStorageDirectory().getAbsolutePath() + "/Xvideo");
        this.fileCount = 0;
        try {
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.downloadFolder);
            stringBuilder.append("/");
            this.fileCount = new File(stringBuilder.toString()).listFiles().length;
        } catch (NullPointerException e) {
            try {
                this.fileCount = new File(this.downloadFolder).listFiles().length;
            } catch (NullPointerException e1) {
                try {
                    // For example, /sdcard//Movies becomes /sdcard/Movies.
                    this.downloadFolder = this.downloadFolder.replace("//", "/");
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(this.downloadFolder);
                    stringBuilder.append("/");
                    this.fileCount = new File(stringBuilder.toString()).listFiles().length;
                } catch (NullPointerException e2) {
                    this.fileCount = 0;
                }
            }
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("");
        stringBuilder2.append(this.fileCount);
        Log.i("nFiles", stringBuilder2.toString());
        try {
            // Takes the last path segment with its leading slash: a link ending in /v/clip.mp4
            // gives /clip.mp4, and buildFileName drops the slash later. A link with no slash makes
            // lastIndexOf return -1, and substring then throws.
            this.fileName = this.videoUrl.substring(this.videoUrl.lastIndexOf("/"), this.videoUrl.length());
        } catch (StringIndexOutOfBoundsException e) {
            showErrorDialog("Error!", getString(R.string.noVideoLink), true);
        }
        this.extension = Utils.getFileExtension(this.videoUrl);
        buildFileName();
    }

    /**
     * Builds the final name. It appends the extension when the name does not contain it anywhere,
     * since contains also matches text in the middle. A name over 40 characters, leading slash
     * included, becomes File_ plus the entry count and extension. The result then goes through
     * Utils.normalizeString, and every slash is removed. For example, with the extension .mp4,
     * /clip becomes /clip.mp4, and a 60-character name in a folder of 7 entries becomes
     * File_7.mp4.
     */
    final void buildFileName() {
        StringBuilder stringBuilder;
        if (!this.fileName.contains(this.extension)) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.fileName);
            stringBuilder.append(this.extension);
            this.fileName = stringBuilder.toString();
            stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(this.fileName);
            Log.i("notContainsExt", stringBuilder.toString());
        }
        if (this.fileName.length() > 40) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("nomeFile ");
            stringBuilder.append(this.fileName);
            Log.w("gestisciNomeFile", stringBuilder.toString());
            stringBuilder = new StringBuilder();
            stringBuilder.append("File_");
            stringBuilder.append(this.fileCount);
            stringBuilder.append(this.extension);
            this.fileName = stringBuilder.toString();
        }
        this.fileName = Utils.normalizeString(this.fileName);
        this.fileName = this.fileName.replace("/", "");
    }

    /**
     * Queues the link with DownloadManager to downloadFolder/fileName as a file URI, with a MIME
     * type taken from that path. If building or queueing the request throws, DownloadTask fetches
     * the link on a background thread instead. Either way the activity finishes at once and does
     * not wait for the transfer.
     */
    final void startDownload() {
        DownloadManager downloadManager = (DownloadManager) getSystemService("download");
        this.lastProgress = 0;
        // Disabling the button keeps a second click from starting another download while this one
        // is set up.
        this.startButton.setEnabled(false);
        Uri uri = Uri.parse(this.videoUrl);
        StringBuilder stringBuilder;
        try {
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.downloadFolder);
            stringBuilder.append("/");
            stringBuilder.append(this.fileName);
            this.outputPath = stringBuilder.toString();
            Log.i("Output", this.outputPath);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationUri(Uri.parse("file://" + this.outputPath));
            request.setMimeType(Utils.getMimeType("file://" + this.outputPath));
            downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("getExternalPath", Environment.getExternalStorageDirectory().getAbsolutePath());
            // Fall back to downloading the file directly
            new DownloadTask().execute(new String[]{this.videoUrl});
        }
        finish();
        Toast.makeText(this, "Download started", Toast.LENGTH_LONG).show();
    }

    /**
     * The single neutral button runs FinishActivityListener with closeActivity, which every call
     * in this class passes as true.
     */
    protected void showErrorDialog(String title, String message, boolean closeActivity) {
        new AlertDialog.Builder(this).setMessage(message).setTitle(title).setCancelable(false).setNeutralButton(getString(R.string.alertClose), new FinishActivityListener(this, closeActivity)).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_download);
        packageName = getPackageName();
        Intent intent = getIntent();
        // Intent data takes priority over shared text in EXTRA_TEXT.
        this.videoUri = intent.getData();
        this.folderLabel = findViewById(R.id.textSaveFolder);
        this.fileNameInput = findViewById(R.id.editFileName);
        this.startButton = findViewById(R.id.startBtn);
        if (this.videoUri != null) {
            this.videoUrl = this.videoUri.toString();
        } else {
            try {
                this.videoUrl = intent.getStringExtra("android.intent.extra.TEXT");
            } catch (NullPointerException e) {
                Log.w("Error", "nullPointerException");
                showErrorDialog("Error!", getString(R.string.noVideoLink), true);
                this.videoUrl = null;
            }
        }
        // A missing, empty or single-space link shows the error dialog, whose button closes the
        // screen; nothing else is set up.
        if (this.videoUrl == null || this.videoUrl.equals("") || this.videoUrl.equals(" ")) {
            showErrorDialog("Error!", getString(R.string.noVideoLink), true);
            this.videoUrl = null;
            return;
        }
        // prefs must be set before checkDisclaimerAndCount, which reads it and creates prefsEditor
        // for later use.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        checkDisclaimerAndCount();
        // Keeps the keyboard hidden when the screen opens, even though the name field is editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setupNotification();
        refreshFileInfo();
        this.folderLabel.setText(this.downloadFolder);
        this.fileNameInput.setText(this.fileName);
        this.startButton.setEnabled(true);
        this.fileNameInput.setEnabled(true);
        this.startButton.setOnClickListener(new DownloadButtonClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            return;
        }
        if (grantResults.length <= 0 || grantResults[0] != 0) {
            Toast.makeText(this, "Permission denied to read your External storage", 0).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null videoUrl means onCreate already showed the error dialog, so nothing is refreshed.
        // Otherwise the folder, count and fileName are recomputed, which picks up a downloadFolder
        // changed elsewhere; the label and edit text keep their earlier values.
        if (this.videoUrl == null) {
            return;
        }
        packageName = getPackageName();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        refreshFileInfo();
    }

    protected void confirmExit() {
        final AlertDialog create = new AlertDialog.Builder(this).create();
        create.setTitle(getString(R.string.exist));
        create.setMessage(getString(R.string.sure));
        // -1 is BUTTON_POSITIVE, going to ConfirmDownloadListener, and -2 below is
        // BUTTON_NEGATIVE, going to CancelDialogListener; each listener receives the dialog.
        create.setButton(-1, getString(R.string.yes), new ConfirmDownloadListener(this, create));
        create.setButton(-2, getString(R.string.no), new CancelDialogListener(this, create));
        create.setIcon(R.drawable.ic_launcher);
        create.show();
    }

    protected void onDownloadClicked() {
        // While disclaimerDownload is true (the default) the download disclaimer appears instead.
        // Otherwise the package name tvremote.statussaverforwhatsapp starts a
        // DownloadCountdownTimer of 4000 ms with 1000 ms ticks, and any other package goes
        // straight to startDownload.
        if (this.prefs.getBoolean("disclaimerDownload", true)) {
            showDisclaimer(this, this.prefsEditor);
        } else if (packageName.equals("tvremote.statussaverforwhatsapp")) {
            new DownloadCountdownTimer(this, 4000, 1000).start();
        } else {
            startDownload();
        }
    }

    /**
     * Fallback download on a background thread. It streams the file in 1024-byte chunks and
     * reports percent progress to the notification. It gives the output path when the file is
     * saved, and null after an error, which onPostExecute reports as a problem.
     */
    class DownloadTask extends AsyncTask<String, String, String> {
        DownloadTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // params[0] is the link; any further arguments are ignored.
                URL url = new URL(params[0]);
                // The length comes from this connection, while url.openStream below makes a second
                // request for the bytes.
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                // getContentLength returns -1 when the server sends no length, and the check below
                // then skips progress reports.
                int contentLength = openConnection.getContentLength();
                VideoDownloaderBrowserActivity.this.fileSizeMb = contentLength / 1048576;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Lenght of file: ");
                stringBuilder.append(VideoDownloaderBrowserActivity.this.fileSizeMb);
                Log.d("ANDRO_ASYNC", stringBuilder.toString());
                VideoDownloaderBrowserActivity.this.outputPath = VideoDownloaderBrowserActivity.this.downloadFolder + "/" + VideoDownloaderBrowserActivity.this.fileName;
                // Both streams are closed on every path, an error included.
                try (BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream());
                     FileOutputStream fileOutputStream = new FileOutputStream(VideoDownloaderBrowserActivity.this.outputPath)) {
                    byte[] buffer = new byte[1024];
                    long total = 0;
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        total += read;
                        // Progress is the share of bytes read out of the whole file, when its length is known
                        if (contentLength > 0) {
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append("");
                            // Multiplying by 100 in long before dividing avoids int overflow on
                            // large files; 3,000,000 of 12,000,000 bytes gives 25.
                            stringBuilder2.append((int) ((100 * total) / contentLength));
                            // A report goes out for every 1024-byte chunk, and onProgressUpdate,
                            // on the main thread, drops the ones that repeat a percent.
                            publishProgress(new String[]{stringBuilder2.toString()});
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                }
                // Reached only when the copy loop ended and both streams closed without an
                // exception.
                return VideoDownloaderBrowserActivity.this.outputPath;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            StringBuilder stringBuilder;
            try {
                // cancelAll removes the progress notification together with any other notification
                // this app is showing.
                VideoDownloaderBrowserActivity.this.notificationManager.cancelAll();
                VideoDownloaderBrowserActivity videoDownloaderBrowserActivity = VideoDownloaderBrowserActivity.this;
                if (result == null) {
                    Toast.makeText(videoDownloaderBrowserActivity, videoDownloaderBrowserActivity.getText(R.string.downloadProblem), Toast.LENGTH_LONG).show();
                    return;
                }
                stringBuilder = new StringBuilder();
                stringBuilder.append(VideoDownloaderBrowserActivity.this.getText(R.string.downloadOk));
                stringBuilder.append(" ");
                stringBuilder.append(VideoDownloaderBrowserActivity.this.outputPath);
                Toast.makeText(videoDownloaderBrowserActivity, stringBuilder.toString(), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                VideoDownloaderBrowserActivity videoDownloaderBrowserActivity2 = VideoDownloaderBrowserActivity.this;
                Toast.makeText(videoDownloaderBrowserActivity2, videoDownloaderBrowserActivity2.getText(R.string.downloadProblem), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Only a rise above lastProgress updates the notification, so chunks that repeat a
            // percent do not post it again. The text shows the downloading label, the file name,
            // the size in Mb and the percent, and the bar is set to the same percent out of 100.
            if (Integer.parseInt(values[0]) > VideoDownloaderBrowserActivity.this.lastProgress) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(values[0]);
                Log.d("ANDRO_ASYNC", stringBuilder.toString());
                VideoDownloaderBrowserActivity.this.lastProgress = Integer.parseInt(values[0]);
                RemoteViews remoteViews = VideoDownloaderBrowserActivity.this.progressNotification.contentView;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(VideoDownloaderBrowserActivity.this.getText(R.string.downloading));
                stringBuilder2.append(" ");
                // The file name already ends in its extension.
                stringBuilder2.append(VideoDownloaderBrowserActivity.this.fileName);
                stringBuilder2.append(" - ");
                stringBuilder2.append(VideoDownloaderBrowserActivity.this.fileSizeMb);
                stringBuilder2.append(" Mb - ");
                stringBuilder2.append(values[0]);
                stringBuilder2.append(" %");
                remoteViews.setTextViewText(R.id.divider, stringBuilder2.toString());
                VideoDownloaderBrowserActivity.this.progressNotification.contentView.setProgressBar(R.id.status_progress, 100, VideoDownloaderBrowserActivity.this.lastProgress, false);
                VideoDownloaderBrowserActivity.this.notificationManager.notify(VideoDownloaderBrowserActivity.this.notificationId, VideoDownloaderBrowserActivity.this.progressNotification);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // nextInt(1000) gives 0 to 999, so the id is a multiple of 10 from 0 to 9990.
            VideoDownloaderBrowserActivity.this.notificationId = new Random().nextInt(1000) * 10;
        }
    }
}

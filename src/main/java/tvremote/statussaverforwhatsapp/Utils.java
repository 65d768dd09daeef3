/*
 * Static helpers that guess a download's extension and MIME type from its URL, and list the
 * primary and mounted removable storage roots by parsing mount output. They also show the
 * disclaimer and a generic close dialog, and trim user text and strip query-like characters from
 * it.
 */
package tvremote.statussaverforwhatsapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Utils {

    private static final DecimalFormat sizeFormat = new DecimalFormat("0.00");
    public static String storeName = "GooglePlay";

    /**
     * Returns the first listed extension found anywhere in the URL, case-sensitively and in array
     * order. So "v.mp4?f=.zip" gives ".mp4", which comes before .zip, while an upper-case "V.MP4"
     * misses the list.
     */
    public static String getFileExtension(String url) {
        String[] extensions = {
                ".apk", ".mp3", ".ape", ".mp4", ".avi", ".wmv", ".wav", ".asf", ".mpg", ".3gp",
                ".amr", ".ogg", ".oga", ".ogv", ".wma", ".doc", ".ppt", ".pps", ".ppx", ".xls",
                ".chm", ".txt", ".zip", ".rar", ".pdf", ".mkv", ".swf", ".flv", ".pcs", ".mov"
        };
        for (int i = 0; i < extensions.length; i++) {
            if (url.contains(extensions[i])) {
                Log.i("getFileExtension", "Found - " + extensions[i]);
                return extensions[i];
            }
        }
        // fall back to the four characters starting at the last dot
        try {
            // For "photo.jpeg" this gives ".jpe". With no dot, or under three characters after the
            // last one as in "a.js", the index runs out of range and "" is returned.
            return url.substring(url.lastIndexOf("."), url.lastIndexOf(".")+4);
        } catch (java.lang.StringIndexOutOfBoundsException ex) {
            return "";
        }
    }

    /**
     * Returns the primary external storage directory first, then each further mount point parsed
     * from the mount command's output.
     */
    public static ArrayList<File> findExternalStorages() {
        final ArrayList<File> out = new ArrayList<>();
        out.add(Environment.getExternalStorageDirectory());
        String[] lines = null;
        String out2 = "";
        try {
            Process localProcess = new ProcessBuilder().command("mount").redirectErrorStream(true).start();
            localProcess.waitFor();
            InputStream is = localProcess.getInputStream();
            byte[] buffer = new byte[1024];
            int read;
            while((read = is.read(buffer)) != -1) {
                out2 += new String(buffer, 0, read);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the command failed, out2 is empty and only the primary directory is returned.
        lines = out2.split("\n");
        for (String line : lines) {
            if (!line.toLowerCase(Locale.US).contains("asec")) {
                // The whole line must match, case-insensitively: vold, then a listed filesystem,
                // then rw. For "/dev/block/vold/x /storage/card vfat rw" only /storage/card is
                // added, since the device token contains vold. File.equals compares paths, so a
                // repeated mount point is kept once.
                if (line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
                    for (String part : line.split(" ")) {
                        if (part.startsWith("/"))
                            if (!part.toLowerCase(Locale.US).contains("vold")) {
                                File f = new File(part);
                                if (!out.contains(f)) out.add(f);
                            }
                    }
                }
            }
        }
        Log.i("out", out.toString());
        return out;
    }

    public static void showDisclaimer(Context context, SharedPreferences.Editor editor) {
        // Not cancelable, so only a button dismisses it. The message view exists only after
        // show(), and LinkMovementMethod makes links in the text tappable.
        final AlertDialog disclaimer = new AlertDialog.Builder(context)
                .setMessage(R.string.disclaimer_full)
                .setTitle("FVD DISCLAIMER")
                .setIcon(R.drawable.ic_info_outline_black_24dp)
                .setCancelable(false)
                .setNeutralButton(context.getString(R.string.accept), new DisclaimerClickListener(editor, context))
                .setNegativeButton(context.getString(R.string.alertClose), new ExitClickListener()).show();
        ((TextView)disclaimer.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * One close button; with close true, pressing it ends the process through ExitOnClickListener.
     */
    public static void showDialog(Context context, String title, String message, boolean close) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setTitle(title)
                .setIcon(R.drawable.ic_launcher)
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.alertClose), new ExitOnClickListener(close)).show();
    }

    /**
     * Returns null when MimeTypeMap finds no known type for the URL's extension.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Uses Character.isWhitespace rather than String.trim: "  ab " becomes "ab " here and "  ab"
     * in trimTrailing; an empty string stays empty.
     */
    public static String trimLeading(final String value) {
        int len = value.length();
        int st = 0;

        while ((st < len) && Character.isWhitespace(value.charAt(st))) {
            st++;
        }

        return value.substring(st);
    }

    public static String trimTrailing(final String value) {
        int len = value.length();

        while ((len > 0) && Character.isWhitespace(value.charAt(len - 1))) {
            len--;
        }

        return value.substring(0, len);
    }

    /**
     * Trims both ends, then deletes every %, &, !, ?, = and @, so " a=b&c? " becomes "abc".
     */
    public static String normalizeString(String input) {
        Log.i("normalizzaStringaInizio", input);
        input = trimTrailing(trimLeading(input));
        input = input.replace("%", "");
        input = input.replace("&", "");
        input = input.replace("!", "");
        input = input.replace("?", "");
        input = input.replace("=", "");
        input = input.replace("@", "");
        Log.i("normalizzaStringaFine", input);
        return input;
    }
}

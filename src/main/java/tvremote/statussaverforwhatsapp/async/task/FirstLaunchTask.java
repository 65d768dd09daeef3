/*
 * Sends one form POST in the background. doInBackground builds a URL-encoded body from its first
 * argument, the app's package and Constants.APP_VERSION, sends it to Constants.STORE_BACKEND_URL,
 * and returns the HTTP status code, or 0 when the request throws.
 */
package tvremote.statussaverforwhatsapp.async.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tvremote.statussaverforwhatsapp.Constants;

/**
 * Tells the store backend, once, that the app was launched: posts the app's name, its package and
 * Constants.APP_VERSION as a form.
 */
public class FirstLaunchTask extends AsyncTask<String, Void, Integer> {

    private final Context context;

    public FirstLaunchTask(Context context) {
        this.context = context;
    }

    @Override
    protected Integer doInBackground(String... appName) {
        // appName[0] is read outside the try, so at least one argument must be given. The encoded
        // query looks like "name=My%20App&package=...&version=...".
        String form = new Uri.Builder()
                .appendQueryParameter("name", appName[0])
                .appendQueryParameter("package", context.getPackageName())
                .appendQueryParameter("version", String.valueOf(Constants.APP_VERSION))
                .build().getEncodedQuery();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Constants.STORE_BACKEND_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            // getResponseCode sends the request and reads the status line. The response body is
            // never read.
            return connection.getResponseCode();
        } catch (Exception e) {
            Log.e("FirstLaunchTask", e.toString());
            return 0;
        } finally {
            // Runs after both the return and the catch, so the connection is released on every
            // path.
            if (connection != null) connection.disconnect();
        }
    }
}

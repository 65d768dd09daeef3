package tvremote.statussaverforwhatsapp.moreapps.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tvremote.statussaverforwhatsapp.Constants;

/**
 * Fetches a path of the promo catalog on the calling thread and answers the callback there.
 */
public class ApiClient {

    public interface ResponseCallback {
        void onSuccess(int code, String body);

        void onFailure(int code, String message);
    }

    /**
     * A GET of base URL + path; an empty base URL means Constants.API_BASE_URL, and every caller
     * passes false as the flag. A 2xx answer goes to onSuccess, any other to onFailure, and no
     * connection to onFailure with code 0.
     */
    public static void request(String baseUrl, String path, boolean flag, ResponseCallback callback) {
        // Null and "" both mean the default base.
        String base = TextUtils.isEmpty(baseUrl) ? Constants.API_BASE_URL : baseUrl;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(base + path).openConnection();
            // The connect and the read each give up after 15 s.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // This call blocks on the network, so it must not run on Android's main thread.
            int code = connection.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            // An error answer may have no body stream; read turns that into "".
            String body = read(ok ? connection.getInputStream() : connection.getErrorStream());
            if (ok) callback.onSuccess(code, body);
            else callback.onFailure(code, body);
        } catch (IOException e) {
            // Code 0 means no HTTP answer arrived at all.
            callback.onFailure(0, e.toString());
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    static String read(InputStream in) throws IOException {
        // A null stream is read as an empty body.
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        in.close();
        // The body is decoded as UTF-8 whatever charset the server declares.
        return out.toString("UTF-8");
    }
}

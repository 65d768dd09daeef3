package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

// WebViewClient for handling external links
class ExternalLinkWebClient extends WebViewClient {
    final WebActivity activity;

    ExternalLinkWebClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

    /**
     * http and https URLs return false and load inside the WebView; any other scheme is opened
     * through the system as ACTION_VIEW and not loaded here, and with no app for it the page
     * stays as it is.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this scheme.
        }
        return true;
    }
}

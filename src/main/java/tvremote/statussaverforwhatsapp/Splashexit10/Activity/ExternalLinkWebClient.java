package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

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
     * through the system as ACTION_VIEW and not loaded here.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
        return true;
    }
}

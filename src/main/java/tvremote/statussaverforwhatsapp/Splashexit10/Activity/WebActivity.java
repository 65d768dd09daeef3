/*
 * Shows the page at Constants.BLOG_URL in a WebView with JavaScript on and an
 * ExternalLinkWebClient set. Splash2Activity's parseSplashJson may replace that URL with the
 * server's privacy_link.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import tvremote.statussaverforwhatsapp.Constants;
import tvremote.statussaverforwhatsapp.R;

public class WebActivity extends android.support.v7.app.AppCompatActivity {
    private WebView webView;

    @Override
    public void onBackPressed() {
        // Calling finish without super leaves at once on Back instead of stepping back through the
        // WebView's page history.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        this.webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new ExternalLinkWebClient(this));
        // The URL is read when the activity is created, so it holds whatever value the splash data
        // had set by then.
        this.webView.loadUrl(Constants.BLOG_URL);
    }
}

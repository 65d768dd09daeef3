/*
 * Mirrors page-load progress, 0 to 100, onto the browser fragment's progress bar. The bar is shown
 * when a value below 100 arrives while it is hidden, updated on every report and hidden at 100.
 */
package tvremote.statussaverforwhatsapp;

import android.webkit.WebView;
import android.widget.ProgressBar;

class ProgressChromeClient extends android.webkit.WebChromeClient {
    ProgressChromeClient(BrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progress < 100 && browser.progressBar.getVisibility() == ProgressBar.GONE) {
            browser.progressBar.setVisibility(ProgressBar.VISIBLE);
        }
        browser.progressBar.setProgress(progress);
        if (progress == 100) {
            browser.progressBar.setVisibility(ProgressBar.GONE);
        }
    }

    final BrowserFragment browser;
}

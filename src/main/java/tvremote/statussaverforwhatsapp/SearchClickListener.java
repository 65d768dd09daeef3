/*
 * Calls BrowserFragment.submitUrl on a tap, the same path EditorActionListener takes on Go.
 */
package tvremote.statussaverforwhatsapp;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    SearchClickListener(BrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.submitUrl();
    }

    final BrowserFragment browser;
}

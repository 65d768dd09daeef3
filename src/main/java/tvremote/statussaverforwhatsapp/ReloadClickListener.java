/*
 * Forwards a tap on its view to BrowserFragment.toggleLoading.
 */
package tvremote.statussaverforwhatsapp;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    ReloadClickListener(BrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.toggleLoading();
    }

    final BrowserFragment browser;
}

/*
 * Submits the browser's address bar when the keyboard's Go action fires. It returns true only for
 * Go, marking it consumed, so other actions keep their default handling.
 */
package tvremote.statussaverforwhatsapp;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    EditorActionListener(BrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        switch(actionId) {
            case EditorInfo.IME_ACTION_GO:
                browser.submitUrl();
                return true;
            default:
                return false;
        }
    }

    final BrowserFragment browser;
}

package tvremote.statussaverforwhatsapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the WebView focus on a touch, so that fields of the page take the keyboard; the touch
 * itself goes on to the page.
 */
class WebViewTouchListener implements View.OnTouchListener {
    final BrowserFragment browser;

    WebViewTouchListener(BrowserFragment browser) {
        this.browser = browser;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (!view.hasFocus()) {
            view.requestFocus();
        }
        // Returning false leaves the event unconsumed, so the WebView still scrolls or clicks.
        return false;
    }
}

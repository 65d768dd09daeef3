/*
 * Sends links to media and document files to this app's VideoDownloaderBrowserActivity instead of
 * letting them load in BrowserFragment's WebView. shouldOverrideUrlLoading and onLoadResource test
 * the upper-cased URL against extension lists. Each counts matches in browser.loadCount and
 * launches only on the first. A launch sets browser.ready, and the next callback clears it and
 * passes through. The other branches and onPageFinished set the fragment's action button: tagged
 * "stop" while loading, "reload" when done.
 */
package tvremote.statussaverforwhatsapp;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
    BrowserWebViewClient(BrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public void onLoadResource(final WebView view, final String url)
    {
        // A true ready flag means an activity was just launched, so the flag is cleared and this
        // one resource is passed on unchecked.
        if(this.browser.ready)
        {
            this.browser.ready = false;
            super.onLoadResource(view, url);
        }
        else
            // MP4 URLs that don't end in an image extension are opened as video
            if ((url.toUpperCase().contains(".MP4")) && (!url.toUpperCase().endsWith(".ANI"))
                    && (!url.toUpperCase().endsWith(".BMP")) && (!url.toUpperCase().endsWith(".CAL"))
                    && (!url.toUpperCase().endsWith(".FAX")) && (!url.toUpperCase().endsWith(".GIF"))
                    && (!url.toUpperCase().endsWith(".IMG")) && (!url.toUpperCase().endsWith(".JBG"))
                    && (!url.toUpperCase().endsWith(".JPE")) && (!url.toUpperCase().endsWith(".JPEG"))
                    && (!url.toUpperCase().endsWith(".JPG")) && (!url.toUpperCase().endsWith(".MAC"))
                    && (!url.toUpperCase().endsWith(".PBM")) && (!url.toUpperCase().endsWith(".PCD"))
                    && (!url.toUpperCase().endsWith(".PCX")) && (!url.toUpperCase().endsWith(".PCT"))
                    && (!url.toUpperCase().endsWith(".PGM")) && (!url.toUpperCase().endsWith(".PNG"))
                    && (!url.toUpperCase().endsWith(".PPM"))
                    && (!url.toUpperCase().endsWith(".PSD")) && (!url.toUpperCase().endsWith(".RAS"))
                    && (!url.toUpperCase().endsWith(".TGA")) && (!url.toUpperCase().endsWith(".TIFF"))
                    && (!url.toUpperCase().endsWith(".WMF")))
            {

                // A URL such as .../thumb.mp4.jpg ends in .JPG and is skipped, while
                // .../clip.mp4?t=1 reaches here. Only a count of exactly 1 launches. If the launch
                // throws, the count stays at 1, so later matches reach 2 or more and launch
                // nothing until something resets it.
                this.browser.loadCount += 1;
                if(this.browser.loadCount == 1)
                {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.parse(url), "video/*");

                        this.browser.packageName.equals("tvremote.statussaverforwhatsapp");
                        intent.setClassName("tvremote.statussaverforwhatsapp", "tvremote.statussaverforwhatsapp.activity.VideoDownloaderBrowserActivity");

                        this.browser.startActivity(intent);
                        // ready lets the next callback through once, and loadCount returns to 0 so
                        // a later match can launch again.
                        this.browser.ready = true;
                        this.browser.loadCount = 0;

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
            else
            {
                // Any other resource while not ready shows the close icon tagged "stop", marking
                // the page as still loading.
                this.browser.actionButton.setTag("stop");
                this.browser.actionButton.setImageResource(R.drawable.ic_close_black_24dp);
            }
    }


    @Override
    public void onPageFinished(WebView view, String url) {


        // Reads the WebView's current URL rather than the url argument. An address containing
        // "youtube" in any case is replaced by a fixed home page, and the address bar is not
        // updated for it.
        if (this.browser.webView.getUrl().toLowerCase().contains("youtube")) {
            this.browser.webView.loadUrl("https://www.google.com/");

        } else {
            // A finished page puts its address in the bar and switches the button to the refresh
            // icon tagged "reload".
            this.browser.urlText.setText(this.browser.webView.getUrl());
            this.browser.actionButton.setTag("reload");
            this.browser.actionButton.setImageResource(R.drawable.ic_refresh_black_24dp);
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("URL", url);


        // After a launch, the next navigation is allowed once and goes to the default handling
        // below.
        if (this.browser.ready) {
            this.browser.ready = false;

        } else {


            if ((url.toUpperCase().contains(".MP4")) ||
                    (url.toUpperCase().contains(".3GP")) ||
                    (url.toUpperCase().contains(".PDF")) ||
                    (url.toUpperCase().contains(".APK")) ||
                    (url.toUpperCase().contains(".MP3")) ||
                    (url.toUpperCase().contains(".APE")) ||
                    (url.toUpperCase().contains(".AVI")) ||
                    (url.toUpperCase().contains(".WMV")) ||
                    (url.toUpperCase().contains(".WAV")) ||
                    (url.toUpperCase().contains(".ASF")) ||
                    (url.toUpperCase().contains(".MPG")) ||
                    (url.toUpperCase().contains(".AMR")) ||
                    (url.toUpperCase().contains(".OGG")) ||
                    (url.toUpperCase().contains(".OGA")) ||
                    (url.toUpperCase().contains(".OGV")) ||
                    (url.toUpperCase().contains(".WMA")) ||
                    (url.toUpperCase().contains(".DOC")) ||
                    (url.toUpperCase().contains(".PPT")) ||
                    (url.toUpperCase().contains(".PPS")) ||
                    (url.toUpperCase().contains(".PPX")) ||
                    (url.toUpperCase().contains(".XLS")) ||
                    (url.toUpperCase().contains(".CHM")) ||
                    (url.toUpperCase().contains(".TXT")) ||
                    (url.toUpperCase().contains(".ZIP")) ||
                    (url.toUpperCase().contains(".RAR")) ||
                    (url.toUpperCase().contains(".MKV")) ||
                    (url.toUpperCase().contains(".SWF")) ||
                    (url.toUpperCase().contains(".FLV")) ||
                    (url.toUpperCase().contains(".PCS")) ||
                    (url.toUpperCase().contains(".MOV"))) {

                // Every matched URL returns true, even when the launch fails or the count is past
                // 1, so the WebView does not load it itself.
                this.browser.loadCount += 1;
                if (this.browser.loadCount == 1) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.parse(url), "video/*");

                        this.browser.packageName.equals("tvremote.statussaverforwhatsapp");
                        intent.setClassName("tvremote.statussaverforwhatsapp", "tvremote.statussaverforwhatsapp.activity.VideoDownloaderBrowserActivity");

                        this.browser.startActivity(intent);
                        this.browser.ready = true;
                        this.browser.loadCount = 0;

                        return true;

                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                } else
                    return true;
            } else {
                // A non-matching link shows the close icon tagged "stop" and falls through to the
                // base handling, which lets the WebView load it.
                this.browser.actionButton.setTag("stop");
                this.browser.actionButton.setImageResource(R.drawable.ic_close_black_24dp);

            }
        }
        return super.shouldOverrideUrlLoading(view, url);

    }

    /**
     * The fragment whose ready flag, loadCount, views and startActivity these callbacks share.
     */
    final BrowserFragment browser;
}

/*
 * A small in-app browser built around one WebView. onCreateView reads the saved home page and
 * JavaScript setting, wires the go, action and URL-entry controls to listeners that call back into
 * submitUrl and toggleLoading, and loads the first page. normalizeUrl turns typed text into a
 * loadable address. It also rewrites urlText and puts the action button into its stop state, so
 * every call has visible side effects. The action button's tag carries the shared state: "reload"
 * or "stop" decides what its next press does.
 */
package tvremote.statussaverforwhatsapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

public class BrowserFragment extends android.support.v4.app.Fragment {
    String packageName;
    public WebView webView;
    EditText urlText;
    ProgressBar progressBar;
    int loadCount = 0;
    /**
     * Its tag, "reload" or "stop", records what the next press does; toggleLoading, submitUrl and
     * normalizeUrl keep the tag and the icon in step.
     */
    ImageButton actionButton;
    private ImageButton goButton;
    private String lastUrl;
    boolean ready = false;
    private SharedPreferences prefs;
    private Boolean javascriptEnabled;
    private String homeUrl;
   
    /**
     * On API levels above 11 the WebView is paused; on older ones it is sent to the Google home
     * page instead, replacing the open page.
     */
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT > 11) {
            this.webView.onPause();
        } else {
            this.webView.loadUrl("https://www.google.com/");
        }
    }

    /**
     * Mirrors onPause(): the WebView is resumed only on API levels above 11.
     */
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT > 11) {
            this.webView.onResume();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_browser, viewGroup, false);
        this.progressBar = inflate.findViewById(R.id.browserProgress);
        this.webView = inflate.findViewById(R.id.webView);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        this.homeUrl = this.prefs.getString("home", "https://www.google.com/");
        // An empty saved "home" value falls back to the Google home page, the same as a missing
        // one.
        if (this.homeUrl.equals("")) {
            this.homeUrl = "https://www.google.com/";
        }
        this.goButton = inflate.findViewById(R.id.go);
        this.goButton.setOnClickListener(new SearchClickListener(this));
        this.actionButton = inflate.findViewById(R.id.action);
        this.actionButton.setOnClickListener(new ReloadClickListener(this));
        this.lastUrl = this.homeUrl;
        this.urlText = inflate.findViewById(R.id.urlText);
        // normalizeUrl sets the tag and icon of actionButton, so actionButton must be looked up
        // before this call or it would be null here.
        this.urlText.setText(normalizeUrl(this.homeUrl));
        this.urlText.setOnEditorActionListener(new EditorActionListener(this));
        this.packageName = getActivity().getPackageName();
        WebSettings settings = this.webView.getSettings();
        settings.setBuiltInZoomControls(true);
        // JavaScript defaults to on when the "javascript" preference has never been saved.
        this.javascriptEnabled = Boolean.valueOf(this.prefs.getBoolean("javascript", true));
        if (this.javascriptEnabled.booleanValue()) {
            settings.setJavaScriptEnabled(true);
        } else {
            settings.setJavaScriptEnabled(false);
        }
        this.webView.setWebChromeClient(new ProgressChromeClient(this));
        this.webView.requestFocus(View.FOCUS_DOWN);
        this.webView.setOnTouchListener(new WebViewTouchListener(this));
        this.webView.setWebViewClient(new BrowserWebViewClient(this));
        this.webView.loadUrl(this.urlText.getText().toString());
        return inflate;
    }

    /**
     * A "reload" tag reloads the page and turns the button into a stop button with the close icon.
     * A "stop" tag stops loading and restores the refresh icon. Any other tag leaves everything
     * unchanged.
     */
    public void toggleLoading() {
        ImageButton imageButton;
        int i;
        if (this.actionButton.getTag().equals("reload")) {
            this.webView.reload();
            this.actionButton.setTag("stop");
            imageButton = this.actionButton;
            i = R.drawable.ic_close_black_24dp;
        } else if (this.actionButton.getTag().equals("stop")) {
            this.webView.stopLoading();
            this.actionButton.setTag("reload");
            imageButton = this.actionButton;
            i = R.drawable.ic_refresh_black_24dp;
        } else {
            return;
        }
        imageButton.setImageResource(i);
    }

    public void submitUrl() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        Log.d("URL", this.urlText.getText().toString());
        // normalizeUrl replaces the contents of urlText, so lastUrl on the next line gets the
        // normalized address rather than the text as typed.
        this.webView.loadUrl(normalizeUrl(this.urlText.getText().toString()));
        this.lastUrl = this.urlText.getText().toString();
        this.actionButton.setTag("stop");
        this.actionButton.setImageResource(R.drawable.ic_close_black_24dp);
    }

    // Turns typed text into a loadable URL: adds a scheme or makes it a Google search.
    private String normalizeUrl(String str) {
        Log.i("URL START - ", str);
        this.actionButton.setTag("stop");
        this.actionButton.setImageResource(R.drawable.ic_close_black_24dp);
        // Text with a scheme, or the bundled welcome page path, is kept as is. The test ignores
        // case and matches anywhere in the string, not only at the start.
        if (str.toLowerCase().contains("http://") || str.toLowerCase().contains("https://") || str.toLowerCase().contains("file:///android_res/raw/welcome.html")) {
            this.urlText.setText(str);
        } else {
            if (str.toLowerCase().contains("www.")) {
                str = "http://" + str;
            } else {
                // The query is encoded, so spaces, "+", "&" and "#" reach the search as typed.
                str = "http://www.google.com/search?q=" + Uri.encode(str);
            }
            // Any rewritten result mentioning "youtube", including a search such as "youtube
            // cats", becomes the Google home page. Text that already had a scheme never reaches
            // this check.
            if (str.toLowerCase().contains("youtube")) {
                str = "https://www.google.com/";
            }
            this.urlText.setText(str);
        }
        Log.i("URL END - ", str);
        return str;
    }
}

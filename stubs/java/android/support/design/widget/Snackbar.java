// Stand-in for the design library's Snackbar: a bar holding a TextView (id snackbar_text) that is
// shown at the bottom of the screen's content for its duration.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {

    public static final int LENGTH_SHORT = -1;

    final ViewGroup parent;
    final FrameLayout view;
    final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new FrameLayout(parent.getContext());
        view.setBackgroundColor(Color.DKGRAY);
        TextView textView = new TextView(parent.getContext());
        textView.setId(tvremote.statussaverforwhatsapp.R.id.snackbar_text);
        textView.setText(text);
        textView.setPadding(32, 24, 32, 24);
        view.addView(textView);
    }

    /** The bar goes into the screen's content view, found from the view given. */
    public static Snackbar make(View anchor, CharSequence text, int duration) {
        View content = anchor.getRootView().findViewById(android.R.id.content);
        ViewGroup parent = content instanceof ViewGroup ? (ViewGroup) content : (ViewGroup) anchor.getRootView();
        return new Snackbar(parent, text, duration);
    }

    public View getView() {
        return view;
    }

    public void show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        parent.addView(view, params);
        // Every duration except LENGTH_SHORT lasts 2750 ms here. The library keeps
        // LENGTH_INDEFINITE shown and reads positive values as milliseconds.
        view.postDelayed(() -> parent.removeView(view), duration == LENGTH_SHORT ? 1500 : 2750);
    }
}

// Stand-in for the design library's TabLayout, with the shortened tab (f) and listener (c_2)
// members the app calls: a row of tabs, one of them selected; a tap selects a tab.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    /** OnTabSelectedListener */
    public interface c_2 {
        /** onTabReselected */
        void a(f tab);

        /** onTabUnselected */
        void b(f tab);

        /** onTabSelected */
        void c(f tab);
    }

    /** Tab */
    public final class f {
        final TextView view;
        int position = -1;

        f(Context context) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            view.setOnClickListener(v -> g());
        }

        /** setText */
        public f b(CharSequence text) {
            view.setText(text);
            return this;
        }

        /** getPosition */
        public int c() {
            return position;
        }

        /** select */
        public void g() {
            select(this);
        }
    }

    private final List<f> tabs = new ArrayList<>();
    private final List<c_2> listeners = new ArrayList<>();
    private f selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** newTab */
    public f b() {
        return new f(getContext());
    }

    /** addTab: the first tab added is selected */
    public void a(f tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (selected == null) {
            selected = tab;
            paint();
        }
    }

    /** getTabAt */
    public f b(int index) {
        return tabs.get(index);
    }

    public void addOnTabSelectedListener(c_2 listener) {
        listeners.add(listener);
    }

    private void select(f tab) {
        f previous = selected;
        selected = tab;
        paint();
        for (c_2 listener : new ArrayList<>(listeners)) {
            if (previous == tab) {
                listener.a(tab);
                continue;
            }
            if (previous != null) listener.b(previous);
            listener.c(tab);
        }
    }

    private void paint() {
        for (f tab : tabs) {
            tab.view.setBackgroundColor(tab == selected ? Color.rgb(0x2E, 0x7D, 0x32) : Color.LTGRAY);
            tab.view.setTextColor(tab == selected ? Color.WHITE : Color.BLACK);
        }
    }
}

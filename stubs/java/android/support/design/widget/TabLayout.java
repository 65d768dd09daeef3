// Stand-in for the design library's TabLayout: a row of tabs, one of them selected; a tap selects a tab.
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

    public interface OnTabSelectedListener {
        void onTabReselected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabSelected(Tab tab);
    }

    public final class Tab {
        final TextView view;
        int position = -1;

        Tab(Context context) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            TabLayout.this.select(this);
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(getContext());
    }

    /** The first tab added is selected. */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The first tab is selected without calling the listeners. In the design library, adding
        // the first tab notifies listeners already registered.
        if (selected == null) {
            selected = tab;
            paint();
        }
    }

    public Tab getTabAt(int index) {
        // An index out of range throws from List.get here, whereas the design library's getTabAt
        // returns null.
        return tabs.get(index);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void select(Tab tab) {
        Tab previous = selected;
        selected = tab;
        paint();
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (previous == tab) {
                listener.onTabReselected(tab);
                continue;
            }
            if (previous != null) listener.onTabUnselected(previous);
            listener.onTabSelected(tab);
        }
    }

    private void paint() {
        for (Tab tab : tabs) {
            tab.view.setBackgroundColor(tab == selected ? Color.rgb(0x2E, 0x7D, 0x32) : Color.LTGRAY);
            tab.view.setTextColor(tab == selected ? Color.WHITE : Color.BLACK);
        }
    }
}

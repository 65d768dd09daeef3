// Stand-in for the support library's DrawerLayout: the child laid out with gravity start is the
// drawer, hidden until it is opened by the toggle or by a swipe from the left edge.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    /**
     * Only two callbacks here; the support interface also has onDrawerSlide and
     * onDrawerStateChanged.
     */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;
    private float downX = -1;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = drawer();
        if (drawer != null) drawer.setVisibility(GONE);
    }

    private View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) == Gravity.LEFT) return child;
        }
        return null;
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /**
     * The gravity argument is ignored and the left child appears at once with no slide; with no
     * such child this just returns, where the support DrawerLayout throws
     * IllegalArgumentException.
     */
    public void openDrawer(int gravity) {
        View drawer = drawer();
        if (drawer == null || drawer.getVisibility() == VISIBLE) return;
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        if (listener != null) listener.onDrawerOpened(drawer);
    }

    public void closeDrawer(int gravity) {
        View drawer = drawer();
        if (drawer == null || drawer.getVisibility() != VISIBLE) return;
        drawer.setVisibility(GONE);
        if (listener != null) listener.onDrawerClosed(drawer);
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = drawer();
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    /** A rightward swipe that starts at the left edge opens the drawer. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return track(event) || downX >= 0;
    }

    private boolean track(MotionEvent event) {
        float edge = 20 * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX() <= edge && !isDrawerOpen(Gravity.START) ? event.getX() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downX >= 0 && event.getX() - downX > 2 * edge) {
                    downX = -1;
                    openDrawer(Gravity.START);
                    return true;
                }
                break;
            default:
                downX = -1;
        }
        return false;
    }
}

// Stand-in for the support library's ActionBarDrawerToggle: the toolbar's navigation button opens
// and closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    final Activity activity;
    final DrawerLayout drawerLayout;
    final Toolbar toolbar;
    final int openDescription;
    final int closeDescription;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    /** Shows the navigation button, which toggles the drawer. */
    public void syncState() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        // The click handler is set only here, so the button does nothing before syncState; the
        // support toggle sets it in its constructor.
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.START)) drawerLayout.closeDrawer(Gravity.START);
            else drawerLayout.openDrawer(Gravity.START);
        });
        onDrawerStateChanged(drawerLayout.isDrawerOpen(Gravity.START));
    }

    private void onDrawerStateChanged(boolean open) {
        toolbar.setNavigationContentDescription(open ? closeDescription : openDescription);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        onDrawerStateChanged(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        onDrawerStateChanged(false);
    }
}

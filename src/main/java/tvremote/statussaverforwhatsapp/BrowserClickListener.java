/*
 * Click handler on the home screen that swaps whatever sits in R.id.container for a new
 * BrowserFragment tagged "BROWSER", committing the transaction at once.
 */
package tvremote.statussaverforwhatsapp;

import android.view.View;

class BrowserClickListener implements View.OnClickListener {
    final HomeFragment home;

    BrowserClickListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }

    public void onClick(View view) {
        android.support.v4.app.FragmentTransaction transaction = this.home.getFragmentManager().beginTransaction();
        // replace() replaces whatever fragment currently occupies the container.
        transaction.replace(R.id.container, new BrowserFragment(), "BROWSER");
        transaction.commit();
    }
}

package tvremote.statussaverforwhatsapp;

import android.content.Intent;
import android.view.View;

import tvremote.statussaverforwhatsapp.activity.PreferencesActivity;

/**
 * Opens PreferencesActivity from the home screen, then asks HomeFragment.showAd to show the
 * interstitial; if none has loaded, only the settings screen appears.
 */
class SettingsClickListener implements View.OnClickListener {
    final HomeFragment home;

    SettingsClickListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }

    public void onClick(View view) {
        this.home.startActivity(new Intent(this.home.getContext(), PreferencesActivity.class));
        this.home.showAd();
    }
}

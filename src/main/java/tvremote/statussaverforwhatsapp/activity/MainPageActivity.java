/*
 * Main screen: a navigation drawer switches fragments in R.id.container, a banner and an
 * interstitial ad are loaded, and the download folder is resolved from shared preferences.
 * onCreate asks for the write-storage permission, creates the AVDApp folder when it is already
 * granted, resolves downloadPath and shows HomeFragment on a fresh start. Opening home, video or
 * browser from the drawer, and going back to home from another fragment, each raise the
 * numAperture counter in preferences. Back presses walk the browser history, return to home, or on
 * home need a second press while backPressedOnce is set, which shows the interstitial and quits.
 */
package tvremote.statussaverforwhatsapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import tvremote.statussaverforwhatsapp.BrowserFragment;
import tvremote.statussaverforwhatsapp.HomeFragment;
import tvremote.statussaverforwhatsapp.R;
import tvremote.statussaverforwhatsapp.Utils;
import tvremote.statussaverforwhatsapp.VideoListFragment;

public class MainPageActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set by the first back press on home; while it is true, the next back press there shows the
     * interstitial and leaves the activity.
     */
    boolean backPressedOnce = false;
    File downloadDir;
    private String downloadPath;
    /**
     * Replaced on every onResume and destroyed in onDestroy; showInterstitialAd shows it only
     * after it has finished loading.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Holds the count last written to numAperture; incrementAperture re-reads the preference each
     * time, so the preference, not this field, is the source.
     */
    private int apertureCount;
    private String pendingSuffix = "";
    private String pendingTitle = "";

    /**
     * Reads numAperture (0 when absent), logs it, and writes it back plus one with a synchronous
     * commit; for example, a stored 4 becomes 5.
     */
    private void incrementAperture(boolean fromMainSection) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        this.apertureCount = defaultSharedPreferences.getInt("numAperture", 0);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(this.apertureCount);
        Log.d("numAperture---> ", stringBuilder.toString());
        this.apertureCount++;
        edit.putInt("numAperture", this.apertureCount);
        edit.commit();
    }

    /**
     * Sets downloadPath and downloadDir. With external storage mounted, the folder preference
     * holds either the marker converted, meaning downloadFolder already has the absolute path, or
     * a bare folder name (default AVDApp). A bare name is joined to the external root, passed
     * through Utils.trimLeading and Utils.trimTrailing, saved as downloadFolder and replaced by
     * the marker. For example, folder Movies under root /sdcard becomes downloadFolder
     * /sdcard/Movies with folder set to converted.
     */
    private void initDownloadFolder() {
        StringBuilder stringBuilder;
        if (Utils.isExternalStorageMounted()) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            this.downloadPath = defaultSharedPreferences.getString("folder", "AVDApp");
            // converted means the absolute path is stored in downloadFolder; when that key is
            // absent the default is AVDApp under the external root.
            if (this.downloadPath.equals("converted")) {
                this.downloadPath = defaultSharedPreferences.getString("downloadFolder", Environment.getExternalStorageDirectory().getAbsolutePath() + "/AVDApp");
            } else {
                // The stored folder name is turned once into an absolute path and marked as converted
                stringBuilder = new StringBuilder();
                stringBuilder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                stringBuilder.append("/");
                stringBuilder.append(defaultSharedPreferences.getString("folder", "AVDApp"));
                this.downloadPath = stringBuilder.toString();
                this.downloadPath = Utils.trimLeading(this.downloadPath);
                this.downloadPath = Utils.trimTrailing(this.downloadPath);
                edit.putString("downloadFolder", this.downloadPath);
                // With the marker stored, later launches take the branch above instead of
                // rebuilding the path from the name.
                edit.putString("folder", "converted");
                edit.commit();
            }
        } else {
            // Without mounted storage the app's private files directory is used and nothing is
            // written, so the name conversion still runs on a later launch with storage mounted.
            this.downloadPath = getFilesDir().getAbsolutePath();
        }
        this.downloadDir = new File(this.downloadPath);
        if (this.downloadDir.exists()) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("Folder - ");
            stringBuilder.append(this.downloadPath);
            stringBuilder.append(" exist");
        } else {
            // mkdir creates only the last segment of the path, so the parent directory must
            // already exist.
            this.downloadDir.mkdir();
            stringBuilder = new StringBuilder();
            stringBuilder.append("Create new folder - ");
            stringBuilder.append(this.downloadPath);
        }
        Log.w("gestisciFolder", stringBuilder.toString());
    }

    private void loadInterstitialAd() {
        // The ad of an earlier resume is destroyed before it is replaced.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        // The placement id comes from the fb_interstitial string resource, and NoOpAdListener
        // receives this ad's events.
        this.interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        this.interstitialAd.setAdListener(new NoOpAdListener(this));
        this.interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial only if one exists and has loaded; otherwise it does nothing, so
     * callers need no check of their own.
     */
    final void showInterstitialAd() {
        if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = null;
        int itemId = menuItem.getItemId();
        if (itemId != R.id.nav_home) {
            if (itemId != R.id.nav_video) {
                if (itemId != R.id.nav_browser) {
                    if (itemId == R.id.nav_settings) {
                        startActivity(new Intent(this, PreferencesActivity.class));
                    }
                    // Settings and unknown ids return here, so the drawer stays open and the
                    // container keeps its fragment.
                    return true;
                }
                incrementAperture(false);
                fragment = new BrowserFragment();
            } else {
                incrementAperture(true);
                fragment = new VideoListFragment();
            }
        } else {
            incrementAperture(true);
            fragment = new HomeFragment();
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add puts the new fragment on top of whatever the container already holds, without
        // removing it.
        transaction.add(R.id.container, fragment);
        transaction.commit();
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof BrowserFragment) {
            BrowserFragment browserFragment = (BrowserFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (browserFragment != null) {
                if (!browserFragment.webView.canGoBack()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new HomeFragment(), "HOME");
                    transaction.commit();
                } else {
                    browserFragment.webView.goBack();
                }
            } else {
                return;
            }
        } else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment) {
            // The second press shows the interstitial, if one is loaded, just before the default
            // back handling finishes the activity.
            if (this.backPressedOnce) {
                showInterstitialAd();
                super.onBackPressed();
                return;
            }
            this.backPressedOnce = true;
            Toast.makeText(this, "Press Back again to quit", Toast.LENGTH_LONG).show();
            // The Handler is bound to the main thread, so ClearLoadingFlagRunnable runs there
            // about one second later.
            new Handler().postDelayed(new ClearLoadingFlagRunnable(this), 1000);
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, new HomeFragment(), "HOME");
            transaction.commit();
            incrementAperture(true);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_page);
        // MainPageRefreshRunnable is posted to run one second after creation.
        new Handler().postDelayed(new MainPageRefreshRunnable(this), 1000);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // When the permission is missing, a rationale dialog or the system prompt appears, and the
        // folder is made later from onRequestPermissionsResult; initDownloadFolder still runs
        // right away.
        if (checkStoragePermission()) {
            createAppFolder();
        }
        initDownloadFolder();
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle ties the toolbar's drawer button to the layout, and syncState matches its
        // icon to the drawer's current open or closed state.
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colours.
        navigationView.setItemIconTintList(null);
        // Only a fresh start adds HomeFragment; on re-creation the fragment manager restores the
        // earlier fragments itself.
        if (bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, new HomeFragment(), "HOME");
            transaction.commit();
        }
    }

    /**
     * 123 is the request code used by both permission requests in this class. A denial asks again
     * through the rationale dialog, only while the platform allows it: after "don't ask again" a
     * new request would be denied at once and land here again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 123) {
            return;
        }
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                requestWritePermission();
            }
        } else {
            createAppFolder();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests a fresh interstitial, replacing the previous one.
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial before the activity goes away.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * When a rationale is due, it shows a cancelable dialog whose yes button goes to
     * StoragePermissionRetryListener. Otherwise it asks the system at once with request code 123,
     * and onRequestPermissionsResult receives the answer.
     */
    public void requestWritePermission() {
        AlertDialog.Builder builder;
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("Write Storage permission is necessary to Download Videos!!!");
            builder.setPositiveButton(android.R.string.yes, new StoragePermissionRetryListener(this));
            builder.create().show();
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
    }

    /**
     * Makes the AVDApp folder under the external root if it is missing, and logs once it exists.
     * The custom downloadFolder plays no part here.
     */
    public void createAppFolder() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AVDApp");
        boolean exists = file.exists();
        if (!exists) {
            exists = file.mkdir();
        }
        if (exists) {
            Log.d("Folder", "Already Created");
        }
    }

    /**
     * Returns true only when writing is already allowed; below API 23 this permission is granted
     * at install. Otherwise it starts a request, through a rationale dialog or the system prompt,
     * and returns false, so the folder is created from the result callback instead.
     */
    public boolean checkStoragePermission() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("Write Storage permission is necessary to Download Videos!!!");
            builder.setPositiveButton(android.R.string.yes, new StoragePermissionRequestListener(this));
            builder.create().show();
            return false;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
        return false;
    }
}

/*
 * Splash screen with a grid of other apps, a native ad or a banner, and a start button that leads
 * to MainPageActivity. onCreate asks for storage permissions and stores the screen size.
 * checkSplashTime then either starts a background JsonRequestTask or parses the JSON cached under
 * "splash1_json". Parsing fills three static lists side by side and hands a SplashAdapter to the
 * UI thread. Back opens BackActvity once the list has loaded; otherwise it shows a press-again
 * snackbar.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tvremote.statussaverforwhatsapp.Constants;
import tvremote.statussaverforwhatsapp.R;
import tvremote.statussaverforwhatsapp.activity.MainPageActivity;
import tvremote.statussaverforwhatsapp.adapters.SplashAdapter;
import tvremote.statussaverforwhatsapp.moreapps.utils.DataStore;

public class Splash2Activity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    /**
     * parseSplashJson fills these three lists in step, so index i of each describes the same app.
     * Being static, they outlive this activity.
     */
    public static ArrayList<String> appLinks = new ArrayList();
    public static ArrayList<String> appNames = new ArrayList();
    public static ArrayList<String> imageUrls = new ArrayList();
    public static int screenHeight;
    public static int screenWidth;
    boolean apiCalled = false;
    /**
     * onBackPressed opens BackActvity only while this is 0, and onCreate sets it to 0.
     */
    int exitMode = 0;
    private com.facebook.ads.InterstitialAd exitInterstitialAd;
    DataStore dataStore;
    GridView moreAppsGrid;
    NativeAd nativeAd;
    LinearLayout nativeAdContainer;
    ImageView startButton;

    /**
     * Set by a Back press that did not open BackActvity. A later press that finds it true finishes
     * the activity.
     */
    boolean backPressedOnce = false;
    /**
     * Becomes true only after a non-empty cached list has been parsed to the end. onBackPressed
     * needs it before it will open BackActvity.
     */
    private boolean dataReady = false;
    /**
     * Whole hours between now and the saved fetch time, truncated toward zero.
     */
    private int hoursSinceSplash = 0;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private LinearLayout bannerLayout;
    private Configuration config;
    private SharedPreferences prefs;
    private long timeDifference = 0;

    /**
     * Online, it hides the banner and loads a native ad, with Splash2NativeAdListener receiving
     * its callbacks. Offline, it shows the banner and hides the ad container.
     */
    private void loadNativeAd() {
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        this.bannerLayout = findViewById(R.id.banner_layout);
        if (isNetworkAvailable()) {
            // INVISIBLE keeps the banner's space in the layout, while the offline branch uses GONE
            // so the container takes no space.
            this.bannerLayout.setVisibility(View.INVISIBLE);
            this.nativeAdContainer.setVisibility(View.VISIBLE);
            this.nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
            this.nativeAd.setAdListener(new Splash2NativeAdListener(this));
            this.nativeAd.loadAd();
            return;
        }
        this.bannerLayout.setVisibility(View.VISIBLE);
        this.nativeAdContainer.setVisibility(View.GONE);
    }


    // Reloads the app list from the server when the cached copy is six hours old or more
    final void checkSplashTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        String firstSplashTime = this.dataStore.getValue("time_of_get_app_splash");
        try {
            Date date1 = df.parse(formattedDate);
            // If the saved time cannot be parsed with this pattern, the catch sets hours to 0, so
            // the cached JSON is used instead of a refetch.
            Date date2 = df.parse(firstSplashTime);
            this.timeDifference = date1.getTime() - date2.getTime();
            // 3600000 ms make an hour, and integer division truncates. A gap of 21,599,000 ms (5 h
            // 59 min 59 s) gives 5 and keeps the cache, while 21,600,000 ms gives 6 and triggers a
            // fetch.
            this.hoursSinceSplash = (int) (this.timeDifference / 3600000);
        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceSplash = 0;
        }
        // A negative count, from a saved time later than now, also triggers a fetch, but only with
        // a network; offline always falls back to the cache.
        if ((hoursSinceSplash < 0 || hoursSinceSplash >= 6) && isNetworkAvailable()) {
            startBackgroundLoad();
        } else {
            parseSplashJson();
        }
    }

    /**
     * An empty cache starts a background fetch, and so does an empty data array while apiCalled is
     * false. Malformed JSON is only printed.
     */
    private void parseSplashJson() {
        String json = dataStore.getValue("splash1_json");
        if (!TextUtils.isEmpty(json)) {
            JSONObject responseObject;
            try {
                responseObject = new JSONObject(json);
                // optString returns an empty string for a missing key, so an absent or empty link
                // leaves the current Constants value as it is.
                if (responseObject.optString("ac_link") != null && !TextUtils.isEmpty(responseObject.optString("ac_link"))) {
                    Constants.DEVELOPER_URL = responseObject.optString("ac_link");
                }
                if (responseObject.optString("privacy_link") != null && !TextUtils.isEmpty(responseObject.optString("privacy_link"))) {
                    Constants.BLOG_URL = responseObject.optString("privacy_link");
                    Log.e("privacy", responseObject.optString("privacy_link"));
                }
                // getJSONArray throws when "data" is missing or is not an array. That skips the
                // list and ends in the catch.
                JSONArray data = responseObject.getJSONArray("data");
                if (data.length() != 0) {
                    // The lists are cleared only when new entries exist, so an empty array keeps
                    // whatever was loaded before.
                    imageUrls.clear();
                    appNames.clear();
                    appLinks.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        // getString throws on a missing field, so the lists keep the entries added
                        // before that item.
                        String appName = item.getString("application_name");
                        String appLink = item.getString("application_link");
                        String icon = item.getString("icon");
                        // The icon file name is appended to the API base plus "images/". For
                        // example, "a.png" becomes API_BASE_URL + "images/a.png".
                        imageUrls.add(Constants.API_BASE_URL + "images/" + icon);
                        appNames.add(appName);
                        appLinks.add(appLink);
                    }
                    // Set after the loop, so an item that lacks a field leaves the flag false.
                    dataReady = true;
                    SplashAdapter adapter = new SplashAdapter(this, appLinks, imageUrls, appNames);
                    // runOnUiThread runs the task at once when called on the UI thread, as from
                    // onCreate, and posts it to that thread otherwise.
                    runOnUiThread(new AdapterSetterTask(this, adapter));
                } else if (!this.apiCalled) {
                    startBackgroundLoad();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            startBackgroundLoad();
        }
        // Reached on every path, including after a JSON error, so the grid always gets a click
        // handler.
        this.moreAppsGrid.setOnItemClickListener(new StoreItemClickListener(this));
    }

    /**
     * Both buttons share one listener, which can tell them apart by the button argument it
     * receives.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener okListener) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        builder.setNegativeButton("Cancel", okListener);
        builder.create().show();
    }

    private void initViews() {
        this.bannerLayout = findViewById(R.id.banner_layout);
        this.moreAppsGrid = findViewById(R.id.gvMoreApps);
        this.startButton = findViewById(R.id.llstart1);
        // Start-button clicks come back to this activity's onClick.
        this.startButton.setOnClickListener(this);
    }

    private void startBackgroundLoad() {
        // JsonRequestTask runs on a new thread, so the network request stays off the UI thread.
        new Thread(new JsonRequestTask(this)).start();
    }

    private void openMainPage() {
        startActivity(new Intent(this, MainPageActivity.class));
    }

    final boolean checkStoragePermissions() {
        // Any result but PERMISSION_GRANTED puts that permission in the request list.
        int writePermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        List<String> permissions = new ArrayList();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        // With both permissions granted it returns true at once. Otherwise it asks only for the
        // missing ones under code 2000 and returns false, and onRequestPermissionsResult then
        // decides whether to open the main page.
        if (permissions.isEmpty()) {
            return true;
        }
        android.support.v4.app.ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 2000);
        return false;
    }

    private void loadInterstitialAd() {
        // The ad of an earlier resume is destroyed before it is replaced.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        this.interstitialAd.setAdListener(new EmptyAdListener(this));
        this.interstitialAd.loadAd();
    }

    /**
     * Online with dataReady true, a press opens BackActvity only while exitMode is 0; with
     * exitMode set it does nothing. Any other case shows a snackbar and sets backPressedOnce, and
     * a press that finds the flag set finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (isNetworkAvailable()) {
            if ((!TextUtils.isEmpty(dataStore.getValue("exit_json")) || isNetworkAvailable()) && dataReady) {
                if (exitMode == 0) {
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(new Intent(this, BackActvity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
                return;
            }
            if (backPressedOnce) {
                // finish() and the default Back handling both run on this second press.
                finish();
                super.onBackPressed();
            }
            backPressedOnce = true;
            Snackbar snackbar = Snackbar.make(bannerLayout, "click BACK again to exit", Snackbar.LENGTH_SHORT);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
            Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG);
            // Handler() is bound to the looper of the calling thread, here the UI thread, and
            // ClearFlagTask runs there after 2000 ms.
            new Handler().postDelayed(new ClearFlagTask(this), 2000);
        } else {
            // Offline, the same press-again logic runs, with ClearFlagTask2 posted instead.
            if (backPressedOnce) {
                finish();
                super.onBackPressed();
            }
            backPressedOnce = true;
            Snackbar snackbar = Snackbar.make(bannerLayout, "click BACK again to exit", Snackbar.LENGTH_SHORT);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
            Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG);
            new Handler().postDelayed(new ClearFlagTask2(this), 2000);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llstart1) {
            // Below API 23, storage permissions are granted at install, so the main page opens at
            // once. From 23 on it opens only if both are already granted; otherwise the permission
            // result decides.
            if (Build.VERSION.SDK_INT < 23) {
                openMainPage();
            } else if (checkStoragePermissions()) {
                openMainPage();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getWindowManager().getDefaultDisplay();
        // Display width and height in pixels, kept in the public static fields.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        this.prefs = getSharedPreferences("tvremote.statussaverforwhatsapp", 0);
        this.config = getBaseContext().getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= 23) {
            // If either permission is missing, both are requested under code 10.
            // onRequestPermissionsResult acts only on 2000, so this prompt never opens the main
            // page.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 10);
            }
        }
        exitMode = 0;
        // Registers the device id from resources as a test device with the ad library.
        com.facebook.ads.AdSettings.addTestDevice(getResources().getString(R.string.device_id));
        // The data store has to exist before checkSplashTime reads from it. initViews has to run
        // before checkSplashTime because parsing sets a listener on moreAppsGrid.
        dataStore = DataStore.getInstance(this);
        initViews();
        checkSplashTime();
        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        // Destroys whichever interstitial ads were created before the activity goes away.
        if (exitInterstitialAd != null) {
            exitInterstitialAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2000) {
            Map<String, Integer> perms = new HashMap();
            // Both entries start at 0, which is PERMISSION_GRANTED. A permission left out of the
            // request because checkStoragePermissions found it granted therefore still counts as
            // granted.
            perms.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
            perms.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(0));
            // Android delivers empty result arrays when the request is interrupted; in that case
            // nothing happens.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], Integer.valueOf(grantResults[i]));
                }
                if (perms.get("android.permission.WRITE_EXTERNAL_STORAGE").intValue() == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.READ_EXTERNAL_STORAGE").intValue() == PackageManager.PERMISSION_GRANTED) {
                    openMainPage();
                } else if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    showMessageDialog("Permission required for this app", new ConfirmClickListener(this));
                    return;
                } else {
                    Toast.makeText(this, "Go to settings and enable permissions", 0).show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume loads a fresh interstitial.
        loadInterstitialAd();
    }

    public boolean isNetworkAvailable() {
        // A connection that is still being made also counts as available; no active network gives
        // false.
        NetworkInfo ni = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Stores the current time in the same pattern that checkSplashTime parses. If the two patterns
     * differ, every parse fails and the cached list is always used.
     */
    void saveSplashTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        dataStore.setValue("time_of_get_app_splash", formattedDate);
    }
}

/*
 * Shows a full-screen splash, then hands off to Splash2Activity. onCreate sets the window flags,
 * and initialize lays out the screen and logs the signing-key hashes. It then runs a one-time
 * background task keyed on the "gm" preference, posts SplashRunnable for 15 seconds later and
 * starts loading an interstitial ad whose events go to SplashAdListener. adRequested stays true
 * from the ad request until a screen is opened or the splash is destroyed.
 */
package tvremote.statussaverforwhatsapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import tvremote.statussaverforwhatsapp.Splashexit10.Activity.Splash2Activity;
import tvremote.statussaverforwhatsapp.async.task.FirstLaunchTask;

public class SplashScreen extends AppCompatActivity {

    static SharedPreferences.Editor prefsEditor;
    private String gmValue;
    private SharedPreferences prefs;
    InterstitialAd interstitialAd;
    // Carries the splash's timers, which are dropped when the splash is destroyed.
    Handler handler;
    boolean adRequested = false;
    int attempts = 0;

    // runs the task once, the first time a network connection is available
    private void runFirstLaunchTask(final String appName) {

        prefs = getSharedPreferences(
                getPackageName(), Context.MODE_PRIVATE);

        gmValue = prefs.getString("gm", "");

        // On the first call a missing "gm" is stored as "0", meaning the task is still due; commit
        // writes synchronously, so the re-read sees "0".
        if (this.attempts == 0 && gmValue.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            gmValue = prefs.getString("gm", "");
        }


        // Offline, "gm" stays "0" and a later launch tries again. Once the task has been started,
        // "gm" becomes "1" and later launches skip it. The flag is written after execute, so if
        // execute throws, the swallowed exception leaves "0".
        if (this.isNetworkAvailable()) {
            try {
                if (gmValue.equals("0")) {

                    FirstLaunchTask thread = new FirstLaunchTask(getApplicationContext());
                    thread.execute(appName);

                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();

                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens Splash2Activity and finishes the splash so Back does not return to it.
     */
    final void openNextScreen() {
        adRequested = false;
        Intent intent = new Intent(SplashScreen.this, Splash2Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Same as openNextScreen but leaves the splash on the back stack.
     */
    final void openMainScreen() {

        adRequested = false;
        Intent intent = new Intent(SplashScreen.this, Splash2Activity.class);
        startActivity(intent);
    }

    private void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.AdMob_InterstitialAd));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // adRequested is set once loading has started; SplashAdListener receives this activity.
        adRequested = true;
        interstitialAd.setAdListener(new SplashAdListener(this));

    }

    /**
     * Logs the Base64 of the SHA digest of each signing certificate; failures are only logged, so
     * start-up continues.
     */
    private void printKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("hash key=", new String(Base64.encode(md.digest(), 0)));
            }
        } catch (PackageManager.NameNotFoundException e) {

            Log.e("name not found", e.toString());

        } catch (NoSuchAlgorithmException e) {

            Log.e("no such an algorithm", e.toString());

        } catch (Exception e) {

            Log.e("exception", e.toString());

        }
    }

    private void initialize() {

        setContentView(R.layout.activity_splash_screen);

        printKeyHash();

        runFirstLaunchTask(getString(R.string.app_name));

        handler = new Handler();
        // SplashRunnable is posted for 15000 ms later; onDestroy removes it if the splash goes
        // first.
        handler.postDelayed(new SplashRunnable(this), 15 * 1000);

        loadInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before initialize calls setContentView, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initialize();
    }

    /**
     * A splash left with Back opens nothing later, so its pending timers go with it.
     */
    @Override
    protected void onDestroy() {
        // An ad event that comes later finds nothing pending either.
        adRequested = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null and so false; a network still connecting already counts as
        // available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}

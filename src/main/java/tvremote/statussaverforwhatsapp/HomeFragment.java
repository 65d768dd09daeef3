/*
 * The home screen: it shows free and used space for internal storage and for an external card or
 * external storage, plus the download folder. Two buttons lead to the browser and to settings. It
 * owns an interstitial ad, which is created and requested in onCreateView, shown by
 * SettingsClickListener through showAd, and reloaded by HomeAdListener whenever it closes. Sizes
 * pass through getAvailableGb and getTotalGb or the same divisor, and then become text and ring
 * percentages.
 */
package tvremote.statussaverforwhatsapp;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timqi.sectorprogressview.ColorfulRingProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class HomeFragment extends android.support.v4.app.Fragment {
    ColorfulRingProgressView externalProgress;
    ColorfulRingProgressView internalProgress;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private File storageDir;
    private SharedPreferences prefs;
    private String downloadFolder;

    // Sizes are measured in hundredths of a GiB (1024^3 / 100 bytes).
    public static double getAvailableGb() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Example: 5 GiB free is 5,368,709,120 bytes, which divided by 10,737,418.24 gives 500.0;
        // callers truncate and divide by 100 to show 5.0.
        return (double)((long)stat.getAvailableBlocks() * (long)stat.getBlockSize()) / 1.073741824E07;
    }

    public static double getTotalGb() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return (double)((long)stat.getBlockCount() * (long)stat.getBlockSize()) / 1.073741824E07;
    }

    /**
     * The flag defaults to true, so the disclaimer appears until DisclaimerClickListener saves it
     * as false.
     */
    private void showDisclaimer() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        SharedPreferences.Editor editor = preferences.edit();
        if (preferences.getBoolean("disclaimerFull",true)) {
            Utils.showDisclaimer(this.getActivity(), editor);
        }

    }

    /**
     * Needs interstitialAd from createAd first; it is called from onCreateView and again from
     * HomeAdListener.onAdClosed.
     */
    final void loadAd() {
        this.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    private com.google.android.gms.ads.InterstitialAd createAd() {
        com.google.android.gms.ads.InterstitialAd ad = new com.google.android.gms.ads.InterstitialAd(this.getContext());
        ad.setAdUnitId(this.getString(tvremote.statussaverforwhatsapp.R.string.AdMob_InterstitialAd));
        ad.setAdListener(new HomeAdListener(this));
        return ad;
    }

    /**
     * Does nothing while no ad exists or the requested ad has not finished loading.
     */
    final void showAd() {
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    public void onResume() {
        super.onResume();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(tvremote.statussaverforwhatsapp.R.layout.fragment_home, container, false);
        // The ad must be created before loadAd runs, because loadAd uses the field directly.
        this.interstitialAd = this.createAd();
        this.loadAd();
        view.findViewById(tvremote.statussaverforwhatsapp.R.id.fab_browser).setOnClickListener(new BrowserClickListener(this));
        view.findViewById(tvremote.statussaverforwhatsapp.R.id.fab_settings).setOnClickListener(new SettingsClickListener(this));
        TextView textTitle = view.findViewById(tvremote.statussaverforwhatsapp.R.id.folder);
        TextView textFreeInternalSpace = view.findViewById(tvremote.statussaverforwhatsapp.R.id.textFreeInternalSpace);
        TextView internalSpaceResult = view.findViewById(tvremote.statussaverforwhatsapp.R.id.internalSpace);
        this.internalProgress = (ColorfulRingProgressView)view.findViewById(tvremote.statussaverforwhatsapp.R.id.progress1);
        TextView textFreeExternalSpace = view.findViewById(tvremote.statussaverforwhatsapp.R.id.textFreeExternalSpace);
        TextView externalSpaceResult = view.findViewById(tvremote.statussaverforwhatsapp.R.id.externalSpace);
        this.externalProgress = (ColorfulRingProgressView)view.findViewById(tvremote.statussaverforwhatsapp.R.id.progress2);
        Map<String, File> storages = StorageUtils.getStorageLocations();
        File sdCard = storages.get("sdCard");
        File externalSdCard = storages.get("externalSdCard");
        Boolean hasExternalStorage = StorageUtils.hasExternalStorage();
        ArrayList<File> storageList = null;
        String sdCardRoot = "";

        try {
            if (Build.VERSION.SDK_INT >= 19) {
                storageList = Utils.findExternalStorages();
                File[] externalDirs = this.getActivity().getExternalFilesDirs(null);
                int count = externalDirs.length;

                // The last external files dir decides the storage root.
                for(int index = 0; index < count; ++index) {
                    // For example, "/storage/sdcard1/Android/data/x/files" yields
                    // "/storage/sdcard1".
                    sdCardRoot = externalDirs[index].getPath().split("/Android")[0];
                }
            }
        } catch (Exception e) {
            // The exception is only logged; whatever storageList and sdCardRoot hold at this point
            // is used below.
            Log.e("SD ", "SD NOT FOUND");
        }

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        this.downloadFolder = this.prefs.getString("downloadFolder", Environment.getExternalStorageDirectory().getAbsolutePath() + "/AVDApp");
        // Example: 500.0 hundredths free of 2000.0 total is shown as "5.0 Gb  \n(25%)", and the
        // next line sets the ring to the used share, 100 - 25 = 75.
        internalSpaceResult.setText(new StringBuilder().append((double)((int)getAvailableGb()) / 100.0D).append(" Gb  \n(").append((int)(getAvailableGb() * 100.0D / getTotalGb())).append("%)").toString());
        this.internalProgress.setPercent(100 - (int)(getAvailableGb() * 100.0D / getTotalGb()));
        int freePercent;
        // A card returned by StorageUtils as "externalSdCard" takes priority over the general
        // external-storage check.
        if (externalSdCard != null) {
            // Visibility 0 is View.VISIBLE; these three views are made visible only in the two
            // storage branches.
            textFreeExternalSpace.setVisibility(0);
            externalSpaceResult.setVisibility(0);
            this.externalProgress.setVisibility(0);
            // The divisors cancel, so this is free / total * 100 truncated; for example, 8 GiB
            // free of 32 gives 25, and the ring shows 75.
            freePercent = (int)((double)externalSdCard.getFreeSpace() / 1.073741824E07 * 100.0D / ((double)externalSdCard.getTotalSpace() / 1.073741824E07));
            this.externalProgress.setPercent(100 - freePercent);
            externalSpaceResult.setText(new StringBuilder().append((double)((int)((double)externalSdCard.getFreeSpace() / 1.073741824E07)) / 100.0D).append(" Gb \n(").append(freePercent).append("%)").toString());
        } else if (hasExternalStorage) {
            textFreeExternalSpace.setVisibility(0);
            externalSpaceResult.setVisibility(0);
            this.externalProgress.setVisibility(0);
            // With at least two entries from Utils.findExternalStorages, the root taken from the
            // last external files dir is measured; otherwise the primary external storage
            // directory is measured.
            if (storageList != null && storageList.size() >= 2) {
                this.storageDir = new File(sdCardRoot);
            } else {
                this.storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            }

            double freeSpace = (double)this.storageDir.getFreeSpace() / 1.073741824E07;
            double totalSpace = (double)this.storageDir.getTotalSpace() / 1.073741824E07;
            // When both sizes are zero only the text is set, and the ring keeps its initial
            // percent.
            if (totalSpace == 0.0D && freeSpace == 0.0D) {
                externalSpaceResult.setText("No SD Card available");
            } else {
                freePercent = (int)(freeSpace * 100.0D / totalSpace);
                this.externalProgress.setPercent(100 - freePercent);
                externalSpaceResult.setText(new StringBuilder().append((double)((int)freeSpace) / 100.0D).append(" Gb \n(").append(freePercent).append("%)").toString());
            }
        }

        // The folder label shows the saved download folder path, or the default "AVDApp" folder on
        // external storage.
        textTitle.setText(this.downloadFolder);
        this.showDisclaimer();
        return view;
    }
}

/*
 * An exit screen that builds a promo catalog from the JSON string that DataStore keeps under
 * "exit_json". onCreate wires the grid, the list, the privacy link and the exit dialog. If the
 * cached JSON is present and "time_of_get_app_exit" is under six hours old, it builds the lists at
 * once; otherwise it starts a FetchExitDataTask on a new thread. loadExitAd splits the "data"
 * array, posts both adapters to the UI thread, and then requests the native ad.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.ads.NativeAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tvremote.statussaverforwhatsapp.R;
import tvremote.statussaverforwhatsapp.activity.MainPageActivity;
import tvremote.statussaverforwhatsapp.adapters.AppGridAdapter;
import tvremote.statussaverforwhatsapp.adapters.AppListAdapter;
import tvremote.statussaverforwhatsapp.moreapps.model.AppItem;
import tvremote.statussaverforwhatsapp.moreapps.utils.DataStore;

/**
 * Exit screen: the first six promo apps in a grid and the rest in a list, a native ad, and an exit
 * dialog on Back.
 */
public class BackActvity extends android.support.v7.app.AppCompatActivity {
    View rootView;
    LinearLayout nativeAdContainer;
    NativeAd nativeAd;
    Dialog exitDialog;
    boolean exitLoaded = false;
    DataStore dataStore;
    ArrayList<AppItem> gridItems = new ArrayList<>();
    ArrayList<AppItem> listItems = new ArrayList<>();
    GridView gridView;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.activity_back, null);
        setContentView(rootView);
        dataStore = DataStore.getInstance(this);
        gridView = findViewById(R.id.gvExitApps);
        listView = findViewById(R.id.lvExitApps);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        listView.setOnItemClickListener(new ListItemClickListener(this));
        findViewById(R.id.txtPrivacy).setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)));

        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.dialog_exit);
        exitDialog.findViewById(R.id.btnExit).setOnClickListener(new ExitDialogListener(this));
        exitDialog.findViewById(R.id.btnStay).setOnClickListener(new DismissAndOpenListener(this));

        // The cached list is used while it is under six hours old, as on the start screen.
        if (!TextUtils.isEmpty(dataStore.getValue("exit_json")) && exitCacheFresh()) {
            loadExitAd();
        } else {
            // Runs off the UI thread. loadExitAd can be called from there because it posts its
            // view changes with runOnUiThread.
            new Thread(new FetchExitDataTask(this)).start();
        }
    }

    private boolean exitCacheFresh() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        try {
            // Formatting the current time and then parsing it drops the milliseconds, so both
            // times share one precision. Integer division rounds the gap down to whole hours:
            // 5h59m gives 5, which is fresh, and 6h00m gives 6, which is stale.
            long hours = (df.parse(df.format(Calendar.getInstance().getTime())).getTime()
                    - df.parse(dataStore.getValue("time_of_get_app_exit")).getTime()) / 3600000;
            // A negative count means the saved time lies in the future, and that also counts as
            // stale.
            return hours >= 0 && hours < 6;
        } catch (Exception e) {
            // A missing saved time (parse(null) throws) or one that cannot be parsed makes the
            // cache stale, so a new fetch starts.
            return false;
        }
    }

    /**
     * Writes the time with the pattern that exitCacheFresh parses, so the two patterns must stay
     * the same.
     */
    void saveExitTime() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        dataStore.setValue("time_of_get_app_exit", df.format(Calendar.getInstance().getTime()));
    }

    /**
     * Fills the grid and the list from the stored exit JSON on the UI thread, then loads the native
     * ad. It may run on the fetching thread.
     */
    void loadExitAd() {
        ArrayList<AppItem> grid = new ArrayList<>();
        ArrayList<AppItem> list = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(dataStore.getValue("exit_json")).getJSONArray("data");
            // Indices 0 to 5 go to the grid and the rest go to the list. With eight items, the
            // grid gets 0 to 5 and the list gets 6 and 7.
            for (int i = 0; i < data.length(); i++) {
                (i < 6 ? grid : list).add(new AppItem(data.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // Malformed JSON keeps the items read before the error, and both adapters are still
            // set with those partial lists.
            e.printStackTrace();
        }
        gridItems = grid;
        listItems = list;
        runOnUiThread(new SetGridAdapterTask(this, new AppGridAdapter(this, grid)));
        runOnUiThread(new SetListAdapterTask(this, new AppListAdapter(this, list)));
        // The placement id comes from the native_fb string resource, and
        // BackActivityNativeAdListener receives the ad's callbacks.
        nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
        nativeAd.setAdListener(new BackActivityNativeAdListener(this));
        nativeAd.loadAd();
    }

    void openMainPage() {
        startActivity(new Intent(this, MainPageActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity by itself; the dialog's Exit and Stay buttons decide
        // what happens.
        exitDialog.show();
    }
}

// Stand-in for the support library's Fragment, with the members the app calls and overrides. A
// FragmentManager runs its lifecycle inside its host activity.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    Activity activity;
    FragmentManager manager;
    Bundle arguments;
    View view;
    int containerId;
    String tag;
    boolean resumed;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public final Activity getActivity() {
        return activity;
    }

    public final Context getContext() {
        return activity;
    }

    public final FragmentManager getFragmentManager() {
        return manager;
    }

    public final View getView() {
        return view;
    }

    /**
     * Before the fragment is attached this fails with NullPointerException; the support Fragment
     * throws IllegalStateException saying it is not attached.
     */
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public final String getString(int resId) {
        return activity.getString(resId);
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }
}

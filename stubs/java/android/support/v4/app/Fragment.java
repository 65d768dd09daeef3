// Stand-in for the support library's Fragment, with the shortened member names the app calls and
// overrides. A FragmentManager runs its lifecycle inside its host activity.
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

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onCreate */
    public void c(Bundle savedInstanceState) {
    }

    /** onActivityCreated */
    public void b(Bundle savedInstanceState) {
    }

    /** onResume */
    public void U() {
    }

    /** onPause */
    public void T() {
    }

    /** onDestroy */
    public void P() {
    }

    /** onSaveInstanceState */
    public void e(Bundle outState) {
    }

    /** getActivity */
    public final Activity k() {
        return activity;
    }

    /** getContext */
    public final Context r() {
        return activity;
    }

    /** getFragmentManager */
    public final FragmentManager w() {
        return manager;
    }

    /** getView */
    public final View G() {
        return view;
    }

    /** startActivity */
    public void a(Intent intent) {
        activity.startActivity(intent);
    }

    /** getString */
    public final String a(int resId) {
        return activity.getString(resId);
    }

    /** setArguments */
    public void m(Bundle args) {
        arguments = args;
    }

    /** getArguments */
    public final Bundle p() {
        return arguments;
    }
}

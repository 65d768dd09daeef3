// Stand-in for the support library's FragmentManager: runs committed transactions at once, puts
// each fragment's view into its container, carries the host's resume, pause, destroy and instance
// state to the fragments, and keeps a back stack of the transactions added to it.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class FragmentManager {

    private static final String STATE_KEY = "android:support:fragments";

    /** What one back-stack entry undoes: the fragments it added and those it removed. */
    private static final class Record {
        final List<Fragment> added = new ArrayList<>();
        final List<Fragment> removed = new ArrayList<>();
    }

    final Activity activity;
    final List<Fragment> fragments = new ArrayList<>();
    private final Deque<Record> backStack = new ArrayDeque<>();
    private final List<Fragment> restored = new ArrayList<>();
    private final List<Bundle> restoredStates = new ArrayList<>();
    private boolean resumed;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** The fragment added last to that container. */
    public Fragment findFragmentById(int id) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).containerId == id) return fragments.get(i);
        }
        return null;
    }

    /**
     * Runs the ops at once and returns the new entry's back-stack index, or -1 when the
     * transaction is not on the back stack; the support library's commit only schedules the
     * transaction on the main thread.
     */
    int execute(FragmentTransaction transaction) {
        Record record = new Record();
        for (FragmentTransaction.Op op : transaction.ops) {
            if (op.replace) {
                for (Fragment old : new ArrayList<>(fragments)) {
                    if (old.containerId == op.containerId) {
                        // A replaced fragment is destroyed here even when the transaction goes on
                        // the back stack, and popping that entry calls onCreate on it again with a
                        // null state; the support library only destroys its view and keeps the
                        // instance created.
                        detach(old);
                        record.removed.add(old);
                    }
                }
            }
            op.fragment.containerId = op.containerId;
            op.fragment.tag = op.tag;
            attach(op.fragment, null);
            record.added.add(op.fragment);
        }
        if (!transaction.addToBackStack) return -1;
        backStack.push(record);
        return backStack.size() - 1;
    }

    private void attach(Fragment fragment, Bundle savedState) {
        fragment.activity = activity;
        fragment.manager = this;
        fragments.add(fragment);
        fragment.onCreate(savedState);
        ViewGroup container = activity.findViewById(fragment.containerId);
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, savedState);
        if (fragment.view != null && container != null) container.addView(fragment.view);
        fragment.onActivityCreated(savedState);
        if (resumed) {
            fragment.resumed = true;
            fragment.onResume();
        }
    }

    private void detach(Fragment fragment) {
        if (fragment.resumed) {
            fragment.resumed = false;
            fragment.onPause();
        }
        if (fragment.view != null && fragment.view.getParent() != null) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        fragment.view = null;
        fragment.onDestroy();
        fragments.remove(fragment);
    }

    /** Pops the newest back-stack entry; false when there is none. */
    public boolean popBackStack() {
        // Pops at once and reports whether there was an entry, as the support library's
        // popBackStackImmediate does; its popBackStack only schedules the pop and returns nothing.
        Record record = backStack.poll();
        if (record == null) return false;
        for (Fragment fragment : record.added) {
            if (fragments.contains(fragment)) detach(fragment);
        }
        for (Fragment fragment : record.removed) attach(fragment, null);
        return true;
    }

    void dismiss(Fragment fragment) {
        Record top = backStack.peek();
        if (top != null && top.added.contains(fragment)) {
            popBackStack();
        } else if (fragments.contains(fragment)) {
            detach(fragment);
        }
    }

    public void dispatchResume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (!fragment.resumed) {
                fragment.resumed = true;
                fragment.onResume();
            }
        }
    }

    public void dispatchPause() {
        resumed = false;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.resumed) {
                fragment.resumed = false;
                fragment.onPause();
            }
        }
    }

    public void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(fragments)) detach(fragment);
        backStack.clear();
    }

    /** Saves each fragment's class, place, arguments and own state. */
    public void saveState(Bundle outState) {
        ArrayList<Bundle> states = new ArrayList<>();
        for (Fragment fragment : fragments) {
            Bundle state = new Bundle();
            state.putString("class", fragment.getClass().getName());
            state.putInt("container", fragment.containerId);
            state.putString("tag", fragment.tag);
            state.putBundle("arguments", fragment.arguments);
            Bundle own = new Bundle();
            fragment.onSaveInstanceState(own);
            state.putBundle("state", own);
            states.add(state);
        }
        outState.putParcelableArrayList(STATE_KEY, states);
    }

    /** Makes the saved fragments again; their views are made by attachRestored. */
    public void restoreState(Bundle savedState) {
        if (savedState == null) return;
        ArrayList<Bundle> states = savedState.getParcelableArrayList(STATE_KEY);
        if (states == null) return;
        for (Bundle state : states) {
            try {
                Fragment fragment = (Fragment) Class.forName(state.getString("class"), true,
                        activity.getClassLoader()).getDeclaredConstructor().newInstance();
                fragment.containerId = state.getInt("container");
                fragment.tag = state.getString("tag");
                fragment.arguments = state.getBundle("arguments");
                restored.add(fragment);
                restoredStates.add(state.getBundle("state"));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + state.getString("class"), e);
            }
        }
    }

    /** Puts the restored fragments back in their containers, once the host has its views. */
    public void attachRestored() {
        for (int i = 0; i < restored.size(); i++) attach(restored.get(i), restoredStates.get(i));
        restored.clear();
        restoredStates.clear();
    }
}

// Stand-in for the support library's FragmentTransaction. Committing runs the transaction at once in its FragmentManager.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    static final class Op {
        final boolean replace;
        final int containerId;
        final Fragment fragment;
        final String tag;

        Op(boolean replace, int containerId, Fragment fragment, String tag) {
            this.replace = replace;
            this.containerId = containerId;
            this.fragment = fragment;
            this.tag = tag;
        }
    }

    final FragmentManager manager;
    final List<Op> ops = new ArrayList<>();
    boolean addToBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerId, Fragment fragment) {
        return add(containerId, fragment, null);
    }

    public FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        ops.add(new Op(false, containerId, fragment, tag));
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        ops.add(new Op(true, containerId, fragment, tag));
        return this;
    }

    /**
     * The name is dropped here; the support library keeps it for the back-stack entry.
     */
    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    /**
     * A second commit runs the ops again; the support library throws IllegalStateException.
     */
    public int commit() {
        return manager.execute(this);
    }
}

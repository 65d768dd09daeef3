// Stand-in for the support library's FragmentTransaction under its shortened name.
package android.support.v4.app;

public class E extends FragmentTransaction {
    E(FragmentManager manager) {
        super(manager);
    }
}

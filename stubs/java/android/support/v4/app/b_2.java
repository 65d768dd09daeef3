// Stand-in for the support library's ActivityCompat under its shortened name.
package android.support.v4.app;

import android.app.Activity;

public class b_2 extends ActivityCompat {

    /** requestPermissions */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }

    /** shouldShowRequestPermissionRationale */
    public static boolean a(Activity activity, String permission) {
        return shouldShowRequestPermissionRationale(activity, permission);
    }
}

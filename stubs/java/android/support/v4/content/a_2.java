// Stand-in for the support library's ContextCompat under its shortened name.
package android.support.v4.content;

import android.content.Context;

public class a_2 extends ContextCompat {

    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}

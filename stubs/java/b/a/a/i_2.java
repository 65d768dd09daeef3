// Stand-in for the image loader's RequestManager under its shortened name: a(model) starts a
// request (d_2) for a file or content Uri, a File, a path or an http(s) URL.
package b.a.a;

import android.app.Activity;
import android.content.Context;

public class i_2 {

    final Context context;

    i_2(Context context) {
        this.context = context;
    }

    /** with(Activity) */
    public static i_2 a(Activity activity) {
        return new i_2(activity);
    }

    /** with(Context) */
    public static i_2 b(Context context) {
        return new i_2(context);
    }

    /** load */
    public d_2 a(Object model) {
        return new d_2(context, model);
    }
}

// Stand-in for RxAndroid's AndroidSchedulers under its shortened name: a() is the main-thread
// scheduler, posting each task to the main Looper.
package d.a.a.b;

import android.os.Handler;
import android.os.Looper;

import d.a.h_2;

public final class b_2 {

    private static final h_2 MAIN = new h_2(io.reactivex.schedulers.Schedulers.from(task -> new Handler(Looper.getMainLooper()).post(task)));

    private b_2() {
    }

    /** mainThread */
    public static h_2 a() {
        return MAIN;
    }
}

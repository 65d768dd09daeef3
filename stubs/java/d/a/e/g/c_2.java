// Stand-in for RxJava 2's IoScheduler under its shortened name; hands on to Schedulers.io().
package d.a.e.g;

public final class c_2 extends d.a.h_2 {
    public c_2() {
        super(io.reactivex.schedulers.Schedulers.io());
    }
}

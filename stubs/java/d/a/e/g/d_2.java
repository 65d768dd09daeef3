// Stand-in for RxJava 2's NewThreadScheduler under its shortened name; hands on to Schedulers.newThread().
package d.a.e.g;

public final class d_2 extends d.a.h_2 {
    public d_2() {
        super(io.reactivex.schedulers.Schedulers.newThread());
    }
}

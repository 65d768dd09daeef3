// Stand-in for RxJava 2's SingleScheduler under its shortened name; hands on to Schedulers.single().
package d.a.e.g;

public final class k extends d.a.h_2 {
    public k() {
        super(io.reactivex.schedulers.Schedulers.single());
    }
}

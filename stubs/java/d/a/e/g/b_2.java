// Stand-in for RxJava 2's ComputationScheduler under its shortened name; hands on to Schedulers.computation().
package d.a.e.g;

public final class b_2 extends d.a.h_2 {
    public b_2() {
        super(io.reactivex.schedulers.Schedulers.computation());
    }
}

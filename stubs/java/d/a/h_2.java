// Stand-in for RxJava 2's Scheduler under its shortened name; holds the io.reactivex scheduler
// that it stands for.
package d.a;

public class h_2 {

    public final io.reactivex.Scheduler scheduler;

    public h_2(io.reactivex.Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}

// Stand-in for RxJava 2's TrampolineScheduler under its shortened name; hands on to
// Schedulers.trampoline().
package d.a.e.g;

public final class l extends d.a.h_2 {

    private static final l INSTANCE = new l();

    private l() {
        super(io.reactivex.schedulers.Schedulers.trampoline());
    }

    /** instance */
    public static l b() {
        return INSTANCE;
    }
}

// Stand-in for RxJava 2's RxJavaPlugins scheduler hooks under their shortened names; no hook is
// installed, so each returns the scheduler it is given or creates.
package d.a.g;

import d.a.h_2;

import java.util.concurrent.Callable;

public final class a_2 {

    private a_2() {
    }

    private static h_2 call(Callable<h_2> factory) {
        try {
            h_2 scheduler = factory.call();
            if (scheduler == null) throw new NullPointerException("Scheduler Callable result can't be null");
            return scheduler;
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /** onIoScheduler */
    public static h_2 a(h_2 scheduler) {
        return scheduler;
    }

    /** initComputationScheduler */
    public static h_2 b(Callable<h_2> factory) {
        return call(factory);
    }

    /** initIoScheduler */
    public static h_2 c(Callable<h_2> factory) {
        return call(factory);
    }

    /** initNewThreadScheduler */
    public static h_2 d(Callable<h_2> factory) {
        return call(factory);
    }

    /** initSingleScheduler */
    public static h_2 e(Callable<h_2> factory) {
        return call(factory);
    }
}

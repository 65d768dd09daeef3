/*
 * Holds one RxJava scheduler of each kind in static fields that are set once, while the class
 * initializes, and hands out the IO one through io(). Every field except TRAMPOLINE goes through a
 * RxJavaPlugins init hook given a Callable. That Callable returns the DEFAULT of a nested holder
 * class, and the holder's static initializer builds the scheduler.
 */
package d.a.h;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Scheduler instances built through RxJavaPlugins; each Callable defers creation to a holder
 * class so the underlying scheduler is only constructed when first requested.
 */
public final class Schedulers {
    /**
     * The fields are set in the order written. If an init handler is set in RxJavaPlugins
     * beforehand, it gets the Callable and may return a different scheduler.
     */
    static final Scheduler SINGLE = RxJavaPlugins.initSingleScheduler(new SingleTask());
    static final Scheduler COMPUTATION = RxJavaPlugins.initComputationScheduler(new ComputationTask());
    static final Scheduler IO = RxJavaPlugins.initIoScheduler(new IOTask());
    /**
     * Trampoline work runs on the calling thread, so this field skips the init hook and the
     * holder.
     */
    static final Scheduler TRAMPOLINE = TrampolineScheduler.instance();
    static final Scheduler NEW_THREAD = RxJavaPlugins.initNewThreadScheduler(new NewThreadTask());

    /**
     * Returns IO passed through RxJavaPlugins.onIoScheduler, so the result may differ from IO itself.
     */
    public static Scheduler io() {
        // When no IO handler is set, the hook returns IO unchanged.
        return RxJavaPlugins.onIoScheduler(IO);
    }

    static final class ComputationTask implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            // Reading DEFAULT starts ComputationHolder's static initialization on the first call.
            // Later calls return that same instance.
            return ComputationHolder.DEFAULT;
        }
    }

    static final class SingleTask implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return SingleHolder.DEFAULT;
        }
    }

    static final class NewThreadTask implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return NewThreadHolder.DEFAULT;
        }
    }

    static final class IOTask implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return IoHolder.DEFAULT;
        }
    }

    // holder classes create each scheduler instance on first use
    static final class NewThreadHolder {
        static final Scheduler DEFAULT = new NewThreadScheduler();
    }

    static final class IoHolder {
        static final Scheduler DEFAULT = new IoScheduler();
    }

    static final class ComputationHolder {
        static final Scheduler DEFAULT = new ComputationScheduler();
    }

    static final class SingleHolder {
        static final Scheduler DEFAULT = new SingleScheduler();
    }
}

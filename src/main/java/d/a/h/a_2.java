package d.a.h;

import d.a.e.g.k;
import d.a.e.g.l;
import d.a.h_2;

import java.util.concurrent.Callable;

/**
 * Scheduler instances built through d.a.g.a_2 wrappers; each Callable defers creation to a holder
 * class so the underlying scheduler is only constructed when first requested.
 */
public final class a_2 {
    static final h_2 a = d.a.g.a_2.e(new h());
    static final h_2 b = d.a.g.a_2.b(new b_2());
    static final h_2 c = d.a.g.a_2.c(new c_2());
    static final h_2 d_3 = l.b();
    static final h_2 e = d.a.g.a_2.d(new f());

    /**
     * Returns c passed through d.a.g.a_2.a, so the result may differ from c itself.
     */
    public static h_2 a() {
        return d.a.g.a_2.a(c);
    }

    static final class b_2 implements Callable<h_2> {
        @Override
        public h_2 call() {
            return a_3.a;
        }
    }

    static final class h implements Callable<h_2> {
        @Override
        public h_2 call() {
            return g.a;
        }
    }

    static final class f implements Callable<h_2> {
        @Override
        public h_2 call() {
            return e_2.a;
        }
    }

    static final class c_2 implements Callable<h_2> {
        @Override
        public h_2 call() {
            return d_2.a;
        }
    }

    // holder classes create each scheduler instance on first use
    static final class e_2 {
        static final h_2 a = new d.a.e.g.d_2();
    }

    static final class d_2 {
        static final h_2 a = new d.a.e.g.c_2();
    }

    static final class a_3 {
        static final h_2 a = new d.a.e.g.b_2();
    }

    static final class g {
        static final h_2 a = new k();
    }
}

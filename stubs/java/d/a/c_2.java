// Stand-in for RxJava 2's Observable under its shortened name; hands on to io.reactivex.Observable.
package d.a;

public final class c_2<T> {

    final io.reactivex.Observable<T> observable;

    c_2(io.reactivex.Observable<T> observable) {
        this.observable = observable;
    }

    /** create */
    public static <T> c_2<T> a(e_2<T> source) {
        return new c_2<>(io.reactivex.Observable.create(emitter -> source.a(new d_2<>(emitter))));
    }

    /** filter */
    public c_2<T> a(d.a.d.g<? super T> predicate) {
        return new c_2<>(observable.filter(predicate::test));
    }

    /** subscribeOn */
    public c_2<T> b(h_2 scheduler) {
        return new c_2<>(observable.subscribeOn(scheduler.scheduler));
    }

    /** observeOn */
    public c_2<T> a(h_2 scheduler) {
        return new c_2<>(observable.observeOn(scheduler.scheduler));
    }

    /** subscribeWith: subscribes the observer and returns it */
    public <E extends io.reactivex.Observer<? super T>> E c(E observer) {
        return observable.subscribeWith(observer);
    }
}

// Stand-in for RxJava 2's ObservableEmitter under its shortened name; hands on to io.reactivex.
package d.a;

public final class d_2<T> {

    final io.reactivex.ObservableEmitter<T> emitter;

    d_2(io.reactivex.ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    /** onNext */
    public void a(T value) {
        emitter.onNext(value);
    }

    /** onComplete */
    public void a() {
        emitter.onComplete();
    }
}

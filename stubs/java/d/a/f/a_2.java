// Stand-in for RxJava 2's DisposableObserver under its shortened name; hands on to
// io.reactivex.observers.DisposableObserver.
package d.a.f;

public abstract class a_2<T> extends io.reactivex.observers.DisposableObserver<T> {

    /** onComplete */
    public abstract void a();

    /** onError */
    public abstract void a(Throwable e);

    /** onNext */
    public abstract void a(T value);

    @Override
    public final void onNext(T value) {
        a(value);
    }

    @Override
    public final void onError(Throwable e) {
        a(e);
    }

    @Override
    public final void onComplete() {
        a();
    }
}

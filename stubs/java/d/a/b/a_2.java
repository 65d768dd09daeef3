// Stand-in for RxJava 2's CompositeDisposable under its shortened name; hands on to
// io.reactivex.disposables.CompositeDisposable.
package d.a.b;

public final class a_2 {

    final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /** add */
    public boolean b(io.reactivex.disposables.Disposable disposable) {
        return disposables.add(disposable);
    }

    /** clear: disposes every member */
    public void a() {
        disposables.clear();
    }

    /** size */
    public int d() {
        return disposables.size();
    }
}

// Stand-in for RxJava 2's ObservableOnSubscribe under its shortened name.
package d.a;

public interface e_2<T> {
    /** subscribe: emits through the emitter; a throw reaches the observer as an error */
    void a(d_2<T> emitter) throws Exception;
}

// Stand-in for RxJava 2's Predicate under its shortened name.
package d.a.d;

public interface g<T> {
    boolean test(T t) throws Exception;
}

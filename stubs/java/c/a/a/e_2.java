// Stand-in for the event bus of app.chooser under its shortened name. An event posted with a(...)
// reaches, on the posting thread, every public one-argument method of each registered object
// whose parameter type is the event's class.
package c.a.a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class e_2 {

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    /** register */
    public void b(Object subscriber) {
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    /** unregister */
    public void c(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /** post */
    public void a(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (types.length != 1 || types[0] != event.getClass()) continue;
                try {
                    method.setAccessible(true);
                    method.invoke(subscriber, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                }
            }
        }
    }
}

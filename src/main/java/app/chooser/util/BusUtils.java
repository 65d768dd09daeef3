package app.chooser.util;

import c.a.a.e_2;

/**
 * Registers and unregisters an object's handlers on the chooser's event bus.
 */
public class BusUtils {

    public static void register(e_2 bus, Object subscriber) {
        bus.b(subscriber);
    }

    /**
     * Pass the same bus and object that were given to register.
     */
    public static void unregister(e_2 bus, Object subscriber) {
        bus.c(subscriber);
    }
}

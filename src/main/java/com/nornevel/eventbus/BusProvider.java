/*
 * Holds two EventBus instances for the whole process, created once during static initialisation
 * and both set not to log exceptions thrown inside subscriber methods. The post, register and
 * unregister helpers all act on the main bus only; the second bus is reachable solely through
 * getPersonBus.
 */
package com.nornevel.eventbus;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

public class BusProvider {

    private static final EventBus BUS = new EventBus();
    private static final EventBus PersonBus = new EventBus();
    static {
        // don't log exceptions thrown by subscribers
        BUS.configureLogSubscriberExceptions(false);
        PersonBus.configureLogSubscriberExceptions(false);
    }

    public static EventBus getInstance() {
        return BUS;
    }

    public static EventBus getPersonBus(){
        return PersonBus;
    }

    public static void post(Object event) {
        BUS.post(event);
    }

    public static void postSticky(Object event) {
        BUS.postSticky(event);
    }

    /**
     * Any EventBusException raised by registration is discarded, so a failed registration is
     * silent.
     */
    public static void register(Object event) {
        try {
            BUS.register(event);
        } catch (EventBusException e) {
        }
    }

    public static void registerSticky(Object event) {
        try {
            BUS.registerSticky(event);
        } catch (EventBusException e) {
        }
    }

    public static void unRegister(Object event) {
        // Checking first makes unregistering an object that is not registered a no-op.
        if (BUS.isRegistered(event)) {
            BUS.unregister(event);
        }
    }

}

package container;

import bundle.BundleContext;
import c5.EventAdminImpl;
import d5.EventAdmin;
import event.Event2;

/**
 * The event side of the framework's context: events go to the registered {@link EventAdmin}
 * (one bound to this context is made when none is registered). The services themselves are held
 * by {@link ServiceLocator}.
 */
public abstract class BundleContextImpl implements BundleContext {

    private EventAdmin fallbackAdmin;

    @Override
    public abstract Object getService(String name);

    private EventAdmin getEventAdmin() {
        Object admin = getService(EventAdmin.class.getName());
        if (admin instanceof EventAdmin) {
            return (EventAdmin) admin;
        }
        synchronized (this) {
            if (fallbackAdmin == null) {
                EventAdminImpl impl = new EventAdminImpl();
                impl.start(this);
                fallbackAdmin = impl;
            }
            return fallbackAdmin;
        }
    }

    /** Delivers the event to its handlers on this thread; the answer is on the event when this returns. */
    public void postEvent(Event2 event) {
        getEventAdmin().sendEvent(event);
    }

    /** Same as {@link #postEvent(Event2)}. */
    public void sendEvent(Event2 event) {
        getEventAdmin().sendEvent(event);
    }

    /** Same as {@link #postEvent(Event2)}. */
    public void execute(Event2 event) {
        getEventAdmin().sendEvent(event);
    }

    /** Queues the event for delivery on the event admin's thread and returns at once. */
    public void dispatch(Event2 event) {
        getEventAdmin().postEvent(event);
    }

    /**
     * Same as {@link #postEvent(Event2)}: the handlers that dispatch an event read its answer when
     * this returns.
     */
    public void dispatchEvent(Event2 event) {
        getEventAdmin().sendEvent(event);
    }
}

package c5;

import android.util.Log;

import bundle.BundleActivator;
import bundle.BundleContext;
import bundle.EventContext;
import container.ServiceLocator;
import d5.EventAdmin;
import event.Event2;
import event.EventHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The framework's event admin: finds the {@link EventHandler} registrations whose "event.topics"
 * name the event's topic (a topic ending in "/*" stands for every topic under it) and calls them
 * best ranked first. After a handler has answered with a failure (response status 3), only the
 * handlers registered with "event.handle.fail.events" set to true still get the event. Posted
 * events are delivered in order on one thread of their own.
 */
public class EventAdminImpl implements EventAdmin, BundleActivator {

    private static final String LOG_TAG = "EventAdminImpl";
    private static final int STATUS_FAILED = 3;

    private ServiceLocator locator;
    private ExecutorService postQueue;

    @Override
    public synchronized void start(BundleContext context) {
        locator = (ServiceLocator) context;
        if (postQueue == null) {
            postQueue = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "EventAdmin");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    @Override
    public void sendEvent(Event2 event) {
        ServiceLocator handlers;
        synchronized (this) {
            handlers = locator;
        }
        if (handlers == null) {
            throw new IllegalStateException("The event admin is not started");
        }
        String topic = event.getTopic();
        for (EventContext ref : handlers.getServices(EventHandler.class.getName())) {
            if (!listensTo(ref.getProperty("event.topics"), topic)) {
                continue;
            }
            Event2 answer = event.getSubEvent();
            boolean failed = answer != null && answer.getStatus() == STATUS_FAILED;
            if (failed && !Boolean.TRUE.equals(ref.getProperty("event.handle.fail.events"))) {
                continue;
            }
            Object handler = ref.getService();
            if (!(handler instanceof EventHandler)) {
                continue;
            }
            try {
                ((EventHandler) handler).handleEvent(event, ref);
            } catch (RuntimeException e) {
                Log.e(LOG_TAG, "Handler " + handler.getClass().getName() + " failed on " + topic, e);
            }
        }
    }

    @Override
    public void postEvent(final Event2 event) {
        ExecutorService queue;
        synchronized (this) {
            queue = postQueue;
        }
        if (queue == null) {
            throw new IllegalStateException("The event admin is not started");
        }
        queue.execute(() -> sendEvent(event));
    }

    private static boolean listensTo(Object topics, String topic) {
        if (topic == null) {
            return false;
        }
        if (topics instanceof String) {
            topics = new String[]{(String) topics};
        }
        if (!(topics instanceof String[])) {
            return false;
        }
        for (String wanted : (String[]) topics) {
            if (wanted == null) {
                continue;
            }
            if (wanted.equals(topic) || "*".equals(wanted)
                    || (wanted.endsWith("/*") && topic.startsWith(wanted.substring(0, wanted.length() - 1)))) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Routes state names to per-name EventCallQueue instances and groups listener objects by an
 * event-list class that the subclass picks. register creates one instance of that class per
 * listener class and subscribes it to each sync, main-thread and worker event name it declares. It
 * then adds the listener to that instance's weak set. triggerState records the name in the shared
 * init-state set and dispatches the matching queue. getDispatcher creates queues lazily, loading a
 * class named after the event so it can put its EventCall into the static map.
 */
package ly.img.android.lannovo.backend.model.state.manager;

import android.util.Log;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;

/**
 * ImglyEventDispatcher implements the core of a dispatcher of events and states
 */
public abstract class ImglyEventDispatcher implements EventDispatcher {
    /**
     * Static and keyed by event name, so an EventCall registered when its class loads is visible
     * to every dispatcher instance.
     */
    public static HashMap<String, EventCall> eventCalls = new HashMap<String, EventCall>();
    /**
     * The same map under the short name that the generated c_2 event calls register in.
     */
    public static final HashMap<String, EventCall> i = eventCalls;
    /**
     * Lock to make registration on this class stat Thread save
     */
    protected ReentrantLock registerLock = new ReentrantLock(true);
    private StateHandler stateHandler;
    /**
     * Shared with every queue and event list created here; only add, contains and remove are
     * synchronized.
     */
    private HashSet<String> initStateNames = new HashSet<String>() {
        @Override
        public synchronized boolean add(String name) {
            return super.add(name);
        }

        @Override
        public synchronized boolean contains(Object name) {
            return super.contains(name);
        }

        @Override
        public synchronized boolean remove(Object name) {
            return super.remove(name);
        }
    };
    /**
     * Guarded by rwLock: lookups take the read lock, creation takes the write lock.
     */
    private HashMap<String, EventCallQueue> dispatchers = new HashMap<String, EventCallQueue>();
    /**
     * Guarded by registerLock; holds one event list per listener class, shared by all listeners of
     * that class.
     */
    private HashMap<Class<?>, EventList> listenersByClass = new HashMap<Class<?>, EventList>();
    private ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    private Lock readLock = rwLock.readLock();
    private Lock writeLock = rwLock.writeLock();

    /**
     * Creates a ImglyEventDispatcher
     *
     * @param stateHandler Set a StateHandler as source for the ImglyEventDispatcher
     */
    @Keep
    public ImglyEventDispatcher(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    /**
     * @hidden
     * @internal
     */
    @Keep
    public ImglyEventDispatcher() {

    }

    /**
     * Get the event callCenter
     *
     * @param eventName the key to find the event
     * @return the needed callCenter
     */
    private EventCallQueue getDispatcher(String eventName) {
        EventCallQueue eventCallQueue;
        // Fast path for names that already have a queue.
        readLock.lock();
        eventCallQueue = dispatchers.get(eventName);
        readLock.unlock();
        if (eventCallQueue == null) {
            writeLock.lock();
            try {
                // Checked again under the write lock because another thread may have created the
                // queue between releasing the read lock and taking the write lock.
                eventCallQueue = dispatchers.get(eventName);
                if (eventCallQueue != null) {
                    return eventCallQueue;
                }
                EventCall eventCall = eventCalls.get(eventName);
                if (eventCall == null) {
                    try {
                        // Loading the generated class registers its EventCall in eventCalls
                        Class.forName("ly.img.android.events.$EventCall_"+eventName.replace(".", "_"));
                        eventCall = eventCalls.get(eventName);
                    } catch (ClassNotFoundException e) {
                        // An unknown event name yields null, which register logs and triggerState
                        // ignores.
                        return null;
                    }
                }
                if (eventCall != null) {
                    eventCallQueue = new EventCallQueue(stateHandler, initStateNames, eventCall);
                    dispatchers.put(eventName, eventCallQueue);
                    return eventCallQueue;
                }
            } finally {
                writeLock.unlock();
            }
        }
        // The queue found under the read lock; null when the class loaded but put no EventCall
        // into eventCalls.
        return eventCallQueue;
    }

    @Override
    public final void register(Object listener) {
        Class<?> listenerClass = getEventClass(listener);

        registerLock.lock();
        EventList eventList = listenersByClass.get(listenerClass);

        if (eventList == null) {
            // A listener with no event class is dropped without effect.
            if (listenerClass == null) {
                registerLock.unlock();
                return;
            }
            try {
                // Needs an accessible no-argument constructor; on failure eventList stays null and
                // the listener is not registered.
                eventList = (EventList) listenerClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (eventList == null) {
                registerLock.unlock();
                return;
            }

            String[] syncEvents = eventList.getSynchronyEventNames();
            String[] uiEvents = eventList.getMainThreadEventNames();
            String[] workerEvents = eventList.getWorkerThreadEventNames();

            // Names without an EventCall are logged and skipped; the list still subscribes to the
            // rest.
            for (String syncEvent : syncEvents) {
                EventCallQueue dispatcher = getDispatcher(syncEvent);
                if (dispatcher != null) {
                    dispatcher.addSyncListener(eventList);
                } else {
                    Log.e("ImglyEventDispatcher", "can't register \"" + syncEvent + "\", caller is not available.");
                }

            }

            for (String uiEvent : uiEvents) {
                EventCallQueue dispatcher = getDispatcher(uiEvent);
                if (dispatcher != null) {
                    dispatcher.addMainThreadListener(eventList);
                } else {
                    Log.e("ImglyEventDispatcher", "can't register \"" + uiEvent + "\", caller is not available.");
                }
            }

            for (String workerEvent : workerEvents) {
                EventCallQueue dispatcher = getDispatcher(workerEvent);
                if (dispatcher != null) {
                    dispatcher.addWorkerListener(eventList);
                } else {
                    Log.e("ImglyEventDispatcher", "can't register \"" + workerEvent + "\", caller is not available.");
                }
            }
            // Binds the handler even for a list that declares no event names, which no add call
            // above would have bound.
            eventList.setHandler(stateHandler, initStateNames);
            listenersByClass.put(listenerClass, eventList);
        }
        registerLock.unlock();
        // Runs after registerLock is released; listeners of the same class land in one shared
        // event list, so its subscriptions are made only once.
        eventList.add(listener);
    }

    /**
     * Get the event Class from the Listener
     *
     * @param listener An instance of th Listener Class
     * @return The event list class for the listener
     */
    protected abstract Class<?> getEventClass(Object listener);

    @Override
    public final void unregister(Object listener) {
        Class<?> listenerClass = getEventClass(listener);
        registerLock.lock();
        // Only removes the listener from the weak set; the event list stays cached by class and
        // subscribed to its queues.
        EventList eventList = listenersByClass.get(listenerClass);
        registerLock.unlock();

        if (eventList != null) {
            eventList.remove(listener);
        }

    }

    @Override
    public final void triggerState(String handlerName, boolean syncOnly) {
        // Recorded before dispatch so lists reached during this dispatch see the name in the
        // init-state set.
        initStateNames.add(handlerName);
        EventCallQueue dispatcher = getDispatcher(handlerName);
        if (dispatcher != null) {
            dispatcher.dispatch(syncOnly);
        }
    }
}

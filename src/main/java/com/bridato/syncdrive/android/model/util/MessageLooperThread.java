/*
 * Runs a background thread with its own Android Looper and passes numbered messages on to
 * listeners. Callers start the thread, wait until getHandler() returns non-null, then post to that
 * handler. Ids 1 to 4 go to every registered listener that implements the matching interface. Id
 * 240 with a String key in obj goes to the single listener stored under that key, and 65535 stops
 * the loop. Listeners are held only through weak references, so registering one does not keep it
 * alive, and every callback runs on the looper thread.
 */
package com.bridato.syncdrive.android.model.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.minonia.android.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class MessageLooperThread extends Thread {
    
    /**
     * Broadcast listeners, weakly referenced and deduplicated by identity. Entries whose referent
     * was collected stay in the list and are only logged when a message is dispatched.
     */
    private final ArrayList<WeakReference<MessageListener>> listeners = new ArrayList<WeakReference<MessageListener>>();
    
    /**
     * Holds at most one listener per key, and a new put replaces the earlier one. Listeners here
     * must implement TimeoutListener, because dispatch casts them without a check.
     */
    private final HashMap<String, WeakReference<MessageListener>> keyedListeners =
            new HashMap<String, WeakReference<MessageListener>>();
    
    /**
     * Null until run() has created it on this thread; volatile so that other threads see the
     * handler once it is set.
     */
    private volatile LooperHandler handler;
    
    private final Logger logger;

    public MessageLooperThread(final Logger logger) {
        super();
        this.logger = logger;
    }

    /**
     * The comparison is by identity, so an equal but distinct object becomes a second entry. The
     * lock is shared with dispatchEvent, so registration waits while a broadcast is running.
     */
    public void addListener(final MessageListener listener) {
        synchronized(listeners){
            for(final WeakReference<?> weakReference : listeners){
                if (listener == weakReference.get()) {
                    return;
                }
            }
            listeners.add(new WeakReference<MessageListener>(listener));
        }
    }

    public void removeListener(final MessageListener listener) {
        synchronized(listeners){
            int index = 0;
            for (; index < listeners.size(); index++) {
                if (listener == listeners.get(index).get()) {
                    listeners.remove(index);
                }
            }            
        }
    }

    public void removeKeyedListener(String key) {
        synchronized(keyedListeners){
            keyedListeners.remove(key);
        }        
    }

    public void putKeyedListener(String key, MessageListener listener) {
        synchronized(keyedListeners){
            keyedListeners.put(key, new WeakReference<MessageListener>(listener));
        }
    }

    @Override
    public void run() {
        // prepare() must come before the handler is created, because the no-argument Handler
        // constructor binds to the current thread's looper. loop() blocks until quit. An exception
        // escaping a callback ends the loop, is logged at debug level, and the thread finishes.
        try {
            Looper.prepare();
            handler = new LooperHandler(this);
            Looper.loop();
        } catch (Exception ex) {
            logger.debug("MessageLooperThread", "Exc: %s", ex);
        }
    }

    public LooperHandler getHandler() {
        return handler;
    }

    /**
     * Bound to the looper of the thread that constructs it, so it must be created inside run(). It
     * routes each message id to the static dispatchers together with its owning thread.
     */
    public static final class LooperHandler extends Handler {
        
        private final MessageLooperThread thread;
        
        public LooperHandler(MessageLooperThread thread) {
            super();
            this.thread = thread;
        }

        @Override
        public void handleMessage(Message msg) {
            int msgId = msg.what;
            switch (msgId) {
                case 1:
                case 2:
                case 3:
                case 4:
                    dispatchEvent(thread, msgId);
                    break;
                // obj must be the String key used with putKeyedListener; any other type throws
                // ClassCastException.
                case 240:
                    dispatchKeyedEvent(thread, msgId, (String)msg.obj);
                    break;
                // Looper.quit() discards the messages still queued, so anything posted after this
                // message is never handled.
                case 65535:
                    // stops the looper and so ends the thread
                    getLooper().quit();
                    break;
                // Any other id falls back to Handler's default, which does nothing.
                default:
                    super.handleMessage(msg);
            }
        }
    }
    
    /**
     * Walks the broadcast list under its lock and calls one method per listener, chosen by id and
     * interface. Ids 1 and 2 reach onEventA and onEventB of EventListenerA, and ids 3 and 4 reach
     * onEventC and onEventD of EventListenerB. For example, id 3 sent to a listener that
     * implements only EventListenerA does nothing.
     */
    static void dispatchEvent(final MessageLooperThread thread, final int msgId) {
        synchronized(thread.listeners) {
            for (final WeakReference<MessageListener> weakReference : thread.listeners) {
                final MessageListener listener = weakReference.get();
                if (listener != null) {
                    switch(msgId) {
                    case 1: {
                        if (listener instanceof EventListenerA) {
                            ((EventListenerA)listener).onEventA();
                        }
                    }
                    break;
                    case 2: {
                        if (listener instanceof EventListenerA) {
                            ((EventListenerA)listener).onEventB();
                        }
                    }
                    break;
                    case 3: {
                        if (listener instanceof EventListenerB) {
                            ((EventListenerB)listener).onEventC();
                        }
                    }
                    break;
                    case 4: {
                        if (listener instanceof EventListenerB) {
                            ((EventListenerB)listener).onEventD();
                        }
                    }
                    break;
                    default:break;
                    }
                } else {
                    thread.logger.debug("MessageLooperThread", "listener is null");
                }
            }                   
        }
    }    
    
    /**
     * A missing key or a collected listener ends the dispatch silently, with nothing logged.
     */
    static void dispatchKeyedEvent(final MessageLooperThread thread, final int msgId, final String key) {
        synchronized(thread.keyedListeners) {
            WeakReference<MessageListener> weakReference = thread.keyedListeners.get(key);
            final MessageListener listener = weakReference != null ? weakReference.get() : null;
            if (listener != null) {
                switch(msgId) {
                case 240: {
                    ((TimeoutListener)listener).onTimeout();
                }
                break;
                default:break;
                }
            }
        }
    }     

    /**
     * Marker type for registration; the sub-interfaces below decide which ids a listener receives.
     */
    public static interface MessageListener{}

    public static interface EventListenerA extends MessageListener{
        void onEventA();
        void onEventB();
    }
    
    public static interface EventListenerB extends MessageListener{
        void onEventC();
        void onEventD();
    }    
    
    public static interface TimeoutListener extends MessageListener{
        void onTimeout();
    }    
}

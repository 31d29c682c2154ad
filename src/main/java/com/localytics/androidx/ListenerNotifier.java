/*
 * Passes each call made on a generated proxy of interface T on to every registered listener.
 * addListener and the proxy's handler share the instance lock. Listeners are held weakly, so a
 * listener that is no longer strongly reachable elsewhere stops getting calls.
 */
package com.localytics.androidx;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

final class ListenerNotifier<T> {
    private final Set<T> listeners;
    private final T proxy;
    private WeakReference<T> current;
    private Logger logger;

    private final class ListenerInvocationHandler implements InvocationHandler {
        @Override
        public final Object invoke(final Object proxy, final Method method, final Object[] args) {
            final List<T> listenersCopy;
            synchronized (ListenerNotifier.this) {
                // Calls go out from a snapshot taken under the lock, so a listener added during a
                // call neither disturbs the loop nor gets that call.
                listenersCopy = new LinkedList<T>(ListenerNotifier.this.listeners);
            }

            final var iterator = listenersCopy.iterator();

            while (iterator.hasNext()) {
                final var listener = iterator.next();

                try {
                    method.invoke(listener, args);
                } catch (Exception exception) {
                    // A listener that throws is logged, and the loop goes on to the remaining
                    // listeners.
                    ListenerNotifier.this.logger.log(Logger.LogLevel.ERROR, String.format("%s method on listener threw exception", method.getName()), exception);
                }
            }

            // The handler returns null for every call, so interface methods with a primitive
            // return type cannot be called through the proxy.
            return null;
        }
    }

    ListenerNotifier(final Class<T> interfaceClass, final Logger defaultLogger) {
        this.listeners = Collections.newSetFromMap(new WeakHashMap<T, Boolean>());
        this.current = new WeakReference<T>(null);
        this.proxy = (T) Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class[] {interfaceClass}, new ListenerInvocationHandler());
        this.logger = defaultLogger;
    }

    final synchronized void addListener(final T listener) {
        this.listeners.add(listener);
    }

    final T getCurrent() {
        return current.get();
    }

    final T getProxy() {
        return proxy;
    }
}

/*
 * Wraps a ManagerHost task so that retrieve() on its owner's manager can run through the Callable
 * interface.
 */
package com.localytics.androidx;

import java.util.concurrent.Callable;

final class ManagerCallable implements Callable {
    final ManagerHost.Task source;

    ManagerCallable(ManagerHost.Task source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return ((LocalyticsManager) source.owner.manager).retrieve();
    }
}

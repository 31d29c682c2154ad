/*
 * Callable that, when called, returns the version value reported by the AnalyticsHandler it was
 * built with.
 */
package com.localytics.androidx;

import java.util.concurrent.Callable;

final class VersionCallable implements Callable
{
    final AnalyticsHandler handler;
    
    @Override
    public final Object call() {
        return this.handler.getVersion();
    }
    
    VersionCallable(final AnalyticsHandler handler) {
        super();
        this.handler = handler;
    }
}

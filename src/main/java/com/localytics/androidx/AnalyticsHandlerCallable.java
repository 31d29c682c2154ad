/*
 * Adapts an AnalyticsHandler to Callable so it can run wherever a Callable is expected; call
 * returns handler.getValue() unchanged.
 */
package com.localytics.androidx;

import java.util.concurrent.Callable;

/**
 * Callable that delegates to an {@link AnalyticsHandler}.
 */
final class AnalyticsHandlerCallable implements Callable {
    final AnalyticsHandler handler;

    AnalyticsHandlerCallable(final AnalyticsHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object call() {
        return handler.getValue();
    }
}

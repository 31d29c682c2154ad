/*
 * Wraps a read of the handler's state field in a Callable; the field is read each time call()
 * runs, not when the object is built.
 */
package com.localytics.androidx;

import java.util.concurrent.Callable;

/**
 * Returns the current state field of the AnalyticsHandler.
 */
final class AnalyticsFieldCallable implements Callable<Object> {

    final AnalyticsHandler handler;

    AnalyticsFieldCallable(AnalyticsHandler analyticsHandler) {
        handler = analyticsHandler;
    }

    @Override
    public final Object call() throws Exception {
        return handler.state;
    }
}

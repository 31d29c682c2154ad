/*
 * Defers a call to the static AnalyticsHandler.readValue with the stored handler until call()
 * runs; the raw Callable type gives callers an untyped Object.
 */
package com.localytics.androidx;

import java.util.concurrent.Callable;

/**
 * Reads a value from the given AnalyticsHandler.
 */
final class AnalyticsHandlerCallable2 implements Callable {

    final AnalyticsHandler handler;

    AnalyticsHandlerCallable2(AnalyticsHandler analyticsHandler) {
        handler = analyticsHandler;
    }

    @Override
    public final Object call() throws Exception {
        return AnalyticsHandler.readValue(handler);
    }
}

/*
 * Carries a key, an interval and a count to the location handler's provider. call asks the
 * provider to prepare the insert and update statements and hands the write to
 * InsertStatementsCallback, which reads these fields back from this object.
 */
package com.localytics.androidx;

import java.util.concurrent.Callable;

final class LocationUpdateCallable implements Callable {
    final int count;
    final long interval;
    final String key;
    final LocationHandler locationHandler;

    LocationUpdateCallable(LocationHandler locationHandler, String key, long interval, int count) {
        this.locationHandler = locationHandler;
        this.key = key;
        this.interval = interval;
        this.count = count;
    }

    @Override
    public final Object call()
    {
        this.locationHandler.provider.runWithStatements(new InsertStatementsCallback(this), MostUsedTagsSourceProvider.insertSql(), MostUsedTagsSourceProvider.updateSql());
        // Returns TRUE whenever runWithStatements returns without throwing.
        return Boolean.TRUE;
    }
}

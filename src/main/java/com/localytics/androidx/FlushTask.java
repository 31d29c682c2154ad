/*
 * Wraps a Flusher as a Callable: call runs one flush and returns Boolean.TRUE.
 */
package com.localytics.androidx;

import java.util.concurrent.Callable;

final class FlushTask implements Callable {
    final Flusher flush;

    FlushTask(Flusher flush) {
        this.flush = flush;
    }

    @Override
    public final Object call() {
        flush.flush();
        return Boolean.TRUE;
    }
}

/*
 * Blocks until the manager's value future completes and returns its result as a String; an
 * interrupt or a failed computation propagates from get as the declared exceptions.
 */
package com.localytics.androidx;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class ManagerFutureCallable implements Callable {
    final ManagerTasks.Task outer;

    ManagerFutureCallable(ManagerTasks.Task outer) {
        this.outer = outer;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        return (String) ((FutureTask) ((LocalyticsManager) this.outer.manager).getValueFuture()).get();
    }
}

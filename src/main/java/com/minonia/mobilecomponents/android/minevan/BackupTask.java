/*
 * FutureTask for a backup whose cancel first sets the first element of a shared boolean array, so
 * any CancellationChecker over that same array reports cancelled even if the running thread is
 * never interrupted.
 */
package com.minonia.mobilecomponents.android.minevan;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class BackupTask extends FutureTask<Boolean> {
    final boolean[] cancelled;
    final MessageManagerImpl manager;

    BackupTask(final MessageManagerImpl messageManager, final Callable<Boolean> callable, final boolean[] cancelled) {
        super(callable);
        this.manager = messageManager;
        this.cancelled = cancelled;
    }

    @Override
    public final boolean cancel(final boolean mayInterruptIfRunning) {
        this.manager.log.v("MessageManagerImpl", "Backup task cancel requested");
        this.cancelled[0] = true;
        return super.cancel(mayInterruptIfRunning);
    }
}

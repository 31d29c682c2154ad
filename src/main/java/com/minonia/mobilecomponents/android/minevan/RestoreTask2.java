/*
 * FutureTask for a restore whose cancel first updates the MessageRestoreTask it wraps: it sets
 * that task's cancelled flag, clears paused and calls unlockAll2, and only then runs the normal
 * FutureTask cancellation.
 */
package com.minonia.mobilecomponents.android.minevan;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class RestoreTask2 extends FutureTask<Boolean> {
    final MessageManagerImpl manager;
    final MessageRestoreTask restorer;

    RestoreTask2(final MessageManagerImpl messageManager, final Callable<Boolean> callable, final MessageRestoreTask restoreRunnable) {
        super(callable);
        this.manager = messageManager;
        this.restorer = restoreRunnable;
    }

    @Override
    public final boolean cancel(final boolean mayInterruptIfRunning) {
        this.manager.log.v("MessageManagerImpl", "Restore task cancel requested");

        // The restorer's state changes before super.cancel, so it reflects the cancellation
        // whether or not the thread is interrupted.
        MessageRestoreTask messageRestoreTask = this.restorer;
        messageRestoreTask.cancelled[0] = true;
        messageRestoreTask.paused = false;
        messageRestoreTask.unlockAll2();

        return super.cancel(mayInterruptIfRunning);
    }
}

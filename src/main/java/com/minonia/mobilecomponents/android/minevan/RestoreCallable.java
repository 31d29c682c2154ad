/*
 * Adapts a MessageRestoreTask to Callable: it runs startRestore and returns TRUE whenever that
 * returns without throwing.
 */
package com.minonia.mobilecomponents.android.minevan;

import java.util.concurrent.Callable;

final class RestoreCallable implements Callable<Boolean> {
    final MessageRestoreTask restorer;

    RestoreCallable(final MessageRestoreTask messageRestoreTask) {
        this.restorer = messageRestoreTask;
    }

    @Override
    public final Boolean call() {
        this.restorer.startRestore();
        return Boolean.TRUE;
    }
}

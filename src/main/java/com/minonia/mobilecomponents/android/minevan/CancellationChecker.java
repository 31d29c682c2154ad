/*
 * Reports cancellation by reading the first element of a shared boolean array that another object,
 * such as BackupTask.cancel, sets.
 */
package com.minonia.mobilecomponents.android.minevan;

import com.minonia.mobilecomponents.android.minevan.CancellationCheck;

final class CancellationChecker implements CancellationCheck {
    final boolean[] cancelledFlags;

    CancellationChecker(final boolean[] flags) {
        this.cancelledFlags = flags;
    }

    @Override
    public final boolean isCancelled() {
        return this.cancelledFlags[0];
    }
}

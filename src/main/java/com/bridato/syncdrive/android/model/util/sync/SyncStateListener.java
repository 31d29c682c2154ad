/*
 * Turns download events into one completion signal. A result and a failure both call complete on
 * the wrapped callback, and progress and finished events are ignored. A null callback is allowed
 * and simply gets no signal.
 */
package com.bridato.syncdrive.android.model.util.sync;

import callback.SyncCallback;
import listener.DownloadListener;
import listener.DownloadResult;

final class SyncStateListener implements DownloadListener {
    final SyncCallback syncState;

    SyncStateListener(SyncCallback syncState) {
        this.syncState = syncState;
    }

    /**
     * Page progress is ignored on purpose, so only terminal events reach the callback.
     */
    @Override
    public final void onProgress(int page) {
    }

    @Override
    public final void onResult(DownloadResult result) {
        // The null check means the listener can be built without a callback.
        final SyncCallback callback = syncState;
        if (callback != null) {
            callback.complete();
        }
    }

    @Override
    public final void onFailure(int errorCode) {
        // A failure completes the callback just as a success does, so the caller cannot tell them
        // apart from this signal, and the error code is dropped.
        final SyncCallback callback = syncState;
        if (callback != null) {
            callback.complete();
        }
    }

    @Override
    public final void onFinished() {
    }
}

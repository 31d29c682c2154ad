/*
 * Task callback for a skip request that hands results to the service. It reports to an optional
 * completion listener: true on success and false on error.
 */
package com.minonia.android.features.music;

import app.callback7.AbstractTaskCallback;

final class SkipRequestCallback extends AbstractTaskCallback<Object> {
    final MusicService service;

    final PlayNowBackgroundTask.CompletionListener callback;

    @Override
    public final boolean handleError(Exception e) {
        // onPlayNowFinished runs only for a null error; an actual exception skips it.
        if (e == null) {
            service.onPlayNowFinished();
        }

        if (callback != null) {
            callback.onComplete(false);
        }

        return true;
    }

    @Override
    public final void onSuccess(Object result) {
        // Logged after the service has handled the result, and before the listener is told of
        // success.
        service.onPlayNowResult(result, false);
        service.logger.d("MusicService", "processSkipRequest : updateNotification");
        if (callback != null) {
            callback.onComplete(true);
        }
    }

    SkipRequestCallback(MusicService musicService) {
        service = musicService;
        callback = null;
    }
}

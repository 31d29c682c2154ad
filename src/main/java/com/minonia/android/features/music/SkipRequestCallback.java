package com.minonia.android.features.music;

import app.callback7.AbstractTaskCallback;

final class SkipRequestCallback extends AbstractTaskCallback<Object> {
    final MusicService service;

    final PlayNowBackgroundTask.Callback2 callback;

    @Override
    public final boolean onError6(Exception e) {
        // The play-now finished state is shown only when the exception is null. A real exception
        // shows nothing.
        if (e == null) {
            MusicService.showPlayNowFinished(service);
        }

        if (callback != null) {
            ((androidx.room.m_2) callback).e(false);
        }

        return true;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result goes to the service before logging.
        service.onPlayNowResult(result, false);
        service.logger.d("MusicService", "processSkipRequest : updateNotification");
        if (callback != null) {
            ((androidx.room.m_2) callback).e(true);
        }
    }

    SkipRequestCallback(MusicService musicService) {
        service = musicService;
        callback = null;
    }
}

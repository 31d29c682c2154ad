/*
 * Creates PlayNowBackgroundTask instances for a given callback and request type, supplying the
 * logger, dispatcher and remove-and-continue handler from providers. Each provider is checked for
 * null in the constructor, and the logger, dispatcher and handler values it yields are checked
 * again on every create call. The store provider is passed through unresolved, so the task reads
 * the store only when it runs.
 */
package com.minonia.android.features.music;

import app.concurrency.DispatcherProvider;
import app.callback7.TaskCallback;
import app.music2.RemoveAndContinueHandler;
import com.minonia.android.util.Logger;

import javax.inject.Provider;

public final class PlayNowTaskFactory {

    public PlayNowTaskFactory(Provider<Logger> loggerProvider,
            Provider<PlayNowStore> playNowManagerProvider,
            Provider<DispatcherProvider> schedulerProvider,
            Provider<RemoveAndContinueHandler> mediaResolverProvider) {
        this.loggerProvider = checkNotNull(loggerProvider, 1);
        this.playNowManagerProvider = checkNotNull(playNowManagerProvider, 2);
        this.schedulerProvider = checkNotNull(schedulerProvider, 3);
        this.mediaResolverProvider = checkNotNull(mediaResolverProvider, 4);
    }

    /**
     * Throws NullPointerException with the argument index; indexes 1 to 4 follow the order of the
     * four provided task constructor arguments, 2 being the store provider.
     */
    private static <T> T checkNotNull(T reference, int index) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked "
                    + "@Nullable. Argument index: " + index);
        }
        return reference;
    }

    /**
     * Each call resolves the providers again, so every task gets whatever they return at that
     * moment; the callback and request type are passed as given.
     */
    public final PlayNowBackgroundTask create(TaskCallback<Object> callback, int requestType) {
        return new PlayNowBackgroundTask(
                checkNotNull(loggerProvider.get(), 1),
                playNowManagerProvider,
                checkNotNull(schedulerProvider.get(), 3),
                checkNotNull(mediaResolverProvider.get(), 4),
                callback, requestType);
    }

    private final Provider<Logger> loggerProvider;
    private final Provider<PlayNowStore> playNowManagerProvider;
    private final Provider<DispatcherProvider> schedulerProvider;
    private final Provider<RemoveAndContinueHandler> mediaResolverProvider;
}

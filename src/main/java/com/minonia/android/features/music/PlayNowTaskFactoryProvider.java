/*
 * Dagger Factory that returns a new PlayNowTaskFactory on each get, handing it the four providers
 * themselves rather than values from them, so no dependency is resolved until a task is created.
 */
package com.minonia.android.features.music;

import com.minonia.android.util.Logger;
import app.concurrency.DispatcherProvider;
import app.music2.RemoveAndContinueHandler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayNowTaskFactoryProvider implements Factory<PlayNowTaskFactory> {

    public PlayNowTaskFactoryProvider(Provider<Logger> loggerProvider,
            Provider<PlayNowStore> playNowManagerProvider,
            Provider<DispatcherProvider> schedulerProvider,
            Provider<RemoveAndContinueHandler> mediaResolverProvider) {
        this.loggerProvider = loggerProvider;
        this.playNowManagerProvider = playNowManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.mediaResolverProvider = mediaResolverProvider;
    }

    /**
     * The new factory null-checks the providers in its constructor, so a null provider makes this
     * get throw NullPointerException.
     */
    @Override
    public final PlayNowTaskFactory get() {
        return new PlayNowTaskFactory(loggerProvider, playNowManagerProvider,
                schedulerProvider, mediaResolverProvider);
    }

    private final Provider<Logger> loggerProvider;
    private final Provider<PlayNowStore> playNowManagerProvider;
    private final Provider<DispatcherProvider> schedulerProvider;
    private final Provider<RemoveAndContinueHandler> mediaResolverProvider;
}

/*
 * Dagger factory that returns a new ValueLoadTaskFactory on each get(), handing over the providers
 * themselves so the task factory resolves its dependencies on each create call instead of once
 * here. A null provider makes that constructor throw NullPointerException.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ValueLoadTaskFactoryProvider implements Factory {

    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<LocalThumbnailCreator> bitmapCreatorProvider;
    private final Provider<Logger> loggerProvider;

    public ValueLoadTaskFactoryProvider(final Provider<ThreadUtils> threadUtilsProvider, final Provider<LocalThumbnailCreator> bitmapCreatorProvider, final Provider<Logger> loggerProvider) {
        this.threadUtilsProvider = threadUtilsProvider;
        this.bitmapCreatorProvider = bitmapCreatorProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new ValueLoadTaskFactory(threadUtilsProvider, bitmapCreatorProvider, loggerProvider);
    }
}

/*
 * A Dagger factory that builds a new AppLabelReplacer on each get(). It takes the Resources and
 * the Logger from their providers at that moment, not at construction. The factory is a raw
 * Factory, so get() returns Object and callers cast it.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.res.Resources;

import com.minonia.android.util.Logger;

/**
 * Returns an AppLabelReplacer, built from Resources and a Logger, new on
 * each get().
 */
public final class AppLabelReplacerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public AppLabelReplacerFactory(javax.inject.Provider<Resources> resourcesProvider,
                                         javax.inject.Provider<Logger> loggerProvider) {
        this.resourcesProvider = resourcesProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // Resources first, then Logger, matching the order of AppLabelReplacer's constructor.
        return new AppLabelReplacer(
                this.resourcesProvider.get(), this.loggerProvider.get());
    }
}

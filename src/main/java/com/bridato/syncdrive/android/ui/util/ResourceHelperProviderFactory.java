package com.bridato.syncdrive.android.ui.util;

import android.content.res.Resources;

import com.minonia.android.util.Logger;

/**
 * Despite the name, this returns an AppLabelReplacer, built from Resources and a Logger, new on
 * each get().
 */
public final class ResourceHelperProviderFactory implements n50.d_2 {

    private final q50.a_2<Resources> resourcesProvider;
    private final q50.a_2<Logger> loggerProvider;

    public ResourceHelperProviderFactory(q50.a_2<Resources> resourcesProvider,
                                         q50.a_2<Logger> loggerProvider) {
        this.resourcesProvider = resourcesProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new AppLabelReplacer(
                this.resourcesProvider.get(), this.loggerProvider.get());
    }
}

/*
 * Builds a new GlideHelper on each get() from the injected Logger and DrawableBitmapConverter,
 * plus a DispatcherProvider created right here.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import com.minonia.syncdrive.android.image.util.GlideHelper;

import app.concurrency.DispatcherProvider;
import app.drawable.DrawableBitmapConverter;

import com.minonia.android.util.Logger;

import java.util.Objects;

public final class GlideHelperFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<DrawableBitmapConverter> imageConfigProvider;

    public GlideHelperFactory(AppModule module, javax.inject.Provider<Logger> utilProvider, javax.inject.Provider<DrawableBitmapConverter> imageConfigProvider) {
        this.module = module;
        this.utilProvider = utilProvider;
        this.imageConfigProvider = imageConfigProvider;
    }

    @Override
    public final Object get() {
        Logger util = utilProvider.get();
        DrawableBitmapConverter imageConfig = imageConfigProvider.get();
        Objects.requireNonNull(module);
        // The DispatcherProvider is constructed directly rather than taken from a provider. Each
        // helper therefore gets its own instance, and any separately bound DispatcherProvider is
        // not used for it.
        return new GlideHelper(util, imageConfig, new DispatcherProvider());
    }
}

/*
 * Builds a new LinkBuilder on every get call. It pulls a log, a media URL holder and a thumbnail
 * recipe provider from their providers, wraps the holder together with the recipe provider's name
 * in a BasicSaltModuleWrapper, and passes the log and that wrapper to the LinkBuilder.
 */
package com.bridato.syncdrive.android.ui.application;

import com.bridato.syncdrive.android.model.gui.description.dto.ThumbnailRecipeProvider;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltModuleWrapper;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.util.Log;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.media.request.MediaUrlHolder;

import java.util.Objects;

public final class LinkBuilderProvider implements Factory {
    private final AppModule module;
    private final Provider<Log> logProvider;
    private final Provider<MediaUrlHolder> configProvider;
    private final Provider<ThumbnailRecipeProvider> dtoProvider;

    public LinkBuilderProvider(AppModule module, Provider<Log> logProvider, Provider<MediaUrlHolder> configProvider, Provider<ThumbnailRecipeProvider> dtoProvider) {
        this.module = module;
        this.logProvider = logProvider;
        this.configProvider = configProvider;
        this.dtoProvider = dtoProvider;
    }

    @Override
    public final Object get() {
        // All three providers are queried before the module check, so their side effects happen
        // even when the module turns out to be null.
        Log log = logProvider.get();
        MediaUrlHolder config = configProvider.get();
        ThumbnailRecipeProvider dto = dtoProvider.get();

        Objects.requireNonNull(module);

        // A null recipe provider fails here with a NullPointerException from getName.
        BasicSaltModuleWrapper wrapper = new BasicSaltModuleWrapper(config, dto.getName());
        return new LinkBuilder(log, wrapper);
    }
}

/*
 * Supplies HeroImageMlKitLoader instances through Dagger: each get() pulls one value from each of
 * the ten providers and passes them, in declaration order, to a new loader's constructor. Nothing
 * is cached here, so every call yields a fresh loader, and whether its dependencies are shared
 * with other objects depends on how each provider was bound.
 */
package com.minonia.android.features.flashbacks;

import android.content.res.Resources;

import com.minonia.android.util.Logger;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;

import apiconfig.ConfigProperties;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.drawable.DrawableBitmapConverter;
import app.gallery.StoryDescriptionHelper;
import app.image.ImageLoader;

public final class FlashbackBitmapProviderFactory implements dagger.internal.Factory {

    /**
     * Each Provider's type argument, not its field name, tells which dependency it yields; for
     * example presenterProvider yields a SncConfigManager and imageLoaderProvider a
     * DrawableBitmapConverter.
     */
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<Resources> resourcesProvider;

    private final javax.inject.Provider<SncConfigManager> presenterProvider;

    private final javax.inject.Provider<StoryDescriptionHelper> layoutProvider;

    private final javax.inject.Provider<ImageLoader> settingsProvider;

    private final javax.inject.Provider<FileContentMapper> fileContentMapperProvider;

    private final javax.inject.Provider<ThumbnailLoader> thumbnailProvider;

    private final javax.inject.Provider<DrawableBitmapConverter> imageLoaderProvider;

    private final javax.inject.Provider<FeatureChecker> featureConfigProvider;

    private final javax.inject.Provider<ConfigProperties> mediaProvider;

    public FlashbackBitmapProviderFactory(
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<Resources> resourcesProvider,
            javax.inject.Provider<SncConfigManager> presenterProvider,
            javax.inject.Provider<StoryDescriptionHelper> layoutProvider,
            javax.inject.Provider<ImageLoader> settingsProvider,
            javax.inject.Provider<FileContentMapper> fileContentMapperProvider,
            javax.inject.Provider<ThumbnailLoader> thumbnailProvider,
            javax.inject.Provider<DrawableBitmapConverter> imageLoaderProvider,
            javax.inject.Provider<FeatureChecker> featureConfigProvider,
            javax.inject.Provider<ConfigProperties> mediaProvider
    ) {
        // The constructor only stores the providers, so no provider is asked for a value until
        // get() runs.
        this.loggerProvider = loggerProvider;
        this.resourcesProvider = resourcesProvider;
        this.presenterProvider = presenterProvider;
        this.layoutProvider = layoutProvider;
        this.settingsProvider = settingsProvider;
        this.fileContentMapperProvider = fileContentMapperProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.featureConfigProvider = featureConfigProvider;
        this.mediaProvider = mediaProvider;
    }

    /**
     * Declared to return HeroImageMlKitLoader, which is allowed because get() of the raw Factory
     * interface returns Object.
     */
    @Override
    public HeroImageMlKitLoader get() {
        // Each provider is asked exactly once per call, in the listed order, so a provider that
        // builds a new object on each get() gives this loader its own copy.
        return new HeroImageMlKitLoader(
                loggerProvider.get(),
                resourcesProvider.get(),
                presenterProvider.get(),
                layoutProvider.get(),
                settingsProvider.get(),
                fileContentMapperProvider.get(),
                thumbnailProvider.get(),
                imageLoaderProvider.get(),
                featureConfigProvider.get(),
                mediaProvider.get()
        );
    }
}

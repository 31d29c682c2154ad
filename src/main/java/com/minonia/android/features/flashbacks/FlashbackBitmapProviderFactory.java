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

/**
 * Builds a new HeroImageMlKitLoader on every get, resolving each provider at that moment.
 */
public final class FlashbackBitmapProviderFactory implements n50.d_2 {

    private final q50.a_2<Logger> loggerProvider;

    private final q50.a_2<Resources> resourcesProvider;

    private final q50.a_2<SncConfigManager> presenterProvider;

    private final q50.a_2<StoryDescriptionHelper> layoutProvider;

    private final q50.a_2<ImageLoader> settingsProvider;

    private final q50.a_2<FileContentMapper> fileContentMapperProvider;

    private final q50.a_2<ThumbnailLoader> thumbnailProvider;

    private final q50.a_2<DrawableBitmapConverter> imageLoaderProvider;

    private final q50.a_2<FeatureChecker> featureConfigProvider;

    private final q50.a_2<ConfigProperties> mediaProvider;

    public FlashbackBitmapProviderFactory(
            q50.a_2<Logger> loggerProvider,
            q50.a_2<Resources> resourcesProvider,
            q50.a_2<SncConfigManager> presenterProvider,
            q50.a_2<StoryDescriptionHelper> layoutProvider,
            q50.a_2<ImageLoader> settingsProvider,
            q50.a_2<FileContentMapper> fileContentMapperProvider,
            q50.a_2<ThumbnailLoader> thumbnailProvider,
            q50.a_2<DrawableBitmapConverter> imageLoaderProvider,
            q50.a_2<FeatureChecker> featureConfigProvider,
            q50.a_2<ConfigProperties> mediaProvider
    ) {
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

    @Override
    public HeroImageMlKitLoader get() {
        // Argument order must match the loader's constructor. Several field names do not follow
        // their types, for example settingsProvider holds an ImageLoader and imageLoaderProvider a
        // DrawableBitmapConverter, so reorder by type, not by name.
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

/*
 * Dagger factory whose get() builds a new DescriptionItemStore on each call. Only the local
 * thumbnail source is resolved here. The feature checker and the private-folder thumbnail loader
 * are passed on as providers, which leaves the store to call get() on them when it needs them.
 */
package com.bridato.syncdrive.android.model.util;

import apiconfig.FeatureChecker;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;

public final class EnhancedSearchRepositoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<FeatureChecker> featureCheckerProvider;
    private final javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderThumbnailLoaderProvider;
    private final javax.inject.Provider<LocalThumbnailSource> localThumbnailSourceProvider;

    public EnhancedSearchRepositoryProvider(javax.inject.Provider<FeatureChecker> featureCheckerProvider,
                                            javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderThumbnailLoaderProvider,
                                            javax.inject.Provider<LocalThumbnailSource> localThumbnailSourceProvider) {
        this.featureCheckerProvider = featureCheckerProvider;
        this.privateFolderThumbnailLoaderProvider = privateFolderThumbnailLoaderProvider;
        this.localThumbnailSourceProvider = localThumbnailSourceProvider;
    }

    @Override
    public final Object get() {
        // The arguments must match the DescriptionItemStore constructor, which takes two providers
        // followed by one resolved instance.
        return new DescriptionItemStore(
                featureCheckerProvider,
                privateFolderThumbnailLoaderProvider,
                localThumbnailSourceProvider.get()
        );
    }
}

package com.bridato.syncdrive.android.model.util;

import apiconfig.FeatureChecker;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;

/**
 * Builds a new DescriptionItemStore on each get().
 */
public final class EnhancedSearchRepositoryProvider implements n50.d_2 {
    private final q50.a_2<FeatureChecker> featureCheckerProvider;
    private final q50.a_2<PrivateFolderThumbnailLoader> privateFolderThumbnailLoaderProvider;
    private final q50.a_2<LocalThumbnailSource> localThumbnailSourceProvider;

    public EnhancedSearchRepositoryProvider(q50.a_2<FeatureChecker> featureCheckerProvider,
                                            q50.a_2<PrivateFolderThumbnailLoader> privateFolderThumbnailLoaderProvider,
                                            q50.a_2<LocalThumbnailSource> localThumbnailSourceProvider) {
        this.featureCheckerProvider = featureCheckerProvider;
        this.privateFolderThumbnailLoaderProvider = privateFolderThumbnailLoaderProvider;
        this.localThumbnailSourceProvider = localThumbnailSourceProvider;
    }

    @Override
    public final Object get() {
        // The feature checker and thumbnail loader are handed over as providers, so
        // DescriptionItemStore resolves them itself; only the local thumbnail source is resolved
        // here.
        return new DescriptionItemStore(
                featureCheckerProvider,
                privateFolderThumbnailLoaderProvider,
                localThumbnailSourceProvider.get()
        );
    }
}

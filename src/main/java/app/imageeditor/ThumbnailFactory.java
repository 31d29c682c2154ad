package app.imageeditor;

import android.content.res.Resources;

import apiconfig.FeatureChecker;
import app.download.MediaFileHelper;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.TransferState;
import com.minonia.android.util.Logger;

/**
 * Creates a fresh ImageExportUriProvider on each get(). No instance is kept between calls.
 */
public final class ThumbnailFactory implements n50.d_2 {

    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<Resources> resourcesProvider;
    private final q50.a_2<LocalThumbnailSource> localThumbnailSourceProvider;
    private final q50.a_2<TransferState> transferStateProvider;
    private final q50.a_2<TextComparator> textComparatorProvider;
    private final q50.a_2<FeatureChecker> featureCheckerProvider;
    private final q50.a_2<MediaFileHelper> mediaFileHelperProvider;

    public ThumbnailFactory(
            q50.a_2<Logger> loggerProvider,
            q50.a_2<Resources> resourcesProvider,
            q50.a_2<LocalThumbnailSource> localThumbnailSourceProvider,
            q50.a_2<TransferState> transferStateProvider,
            q50.a_2<TextComparator> textComparatorProvider,
            q50.a_2<FeatureChecker> featureCheckerProvider,
            q50.a_2<MediaFileHelper> mediaFileHelperProvider
    ) {
        this.loggerProvider = loggerProvider;
        this.resourcesProvider = resourcesProvider;
        this.localThumbnailSourceProvider = localThumbnailSourceProvider;
        this.transferStateProvider = transferStateProvider;
        this.textComparatorProvider = textComparatorProvider;
        this.featureCheckerProvider = featureCheckerProvider;
        this.mediaFileHelperProvider = mediaFileHelperProvider;
    }

    @Override
    public final Object get() {
        // The FeatureChecker provider is passed as is, so get() is not called on it when the
        // provider is built. All other dependencies are resolved here.
        return new ImageExportUriProvider(
                loggerProvider.get(),
                resourcesProvider.get(),
                localThumbnailSourceProvider.get(),
                transferStateProvider.get(),
                textComparatorProvider.get(),
                featureCheckerProvider,
                mediaFileHelperProvider.get()
        );
    }
}

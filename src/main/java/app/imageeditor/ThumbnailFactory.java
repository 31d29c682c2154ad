/*
 * A Dagger factory that builds a new ImageExportUriProvider on each get() call. Six providers are
 * resolved when get() runs. The feature checker is passed as a method reference to its provider,
 * so it is looked up only when the export provider calls that reference.
 */
package app.imageeditor;

import android.content.res.Resources;

import apiconfig.FeatureChecker;
import app.download.MediaFileHelper;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.minonia.android.util.Logger;

public final class ThumbnailFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<LocalThumbnailSource> localThumbnailSourceProvider;
    /**
     * The FileUriHelper provider is stored under the name transferStateProvider and supplies the
     * fourth constructor argument.
     */
    private final javax.inject.Provider<FileUriHelper> transferStateProvider;
    private final javax.inject.Provider<TextComparator> textComparatorProvider;
    private final javax.inject.Provider<FeatureChecker> featureCheckerProvider;
    private final javax.inject.Provider<MediaFileHelper> mediaFileHelperProvider;

    public ThumbnailFactory(
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<Resources> resourcesProvider,
            javax.inject.Provider<LocalThumbnailSource> localThumbnailSourceProvider,
            javax.inject.Provider<FileUriHelper> transferStateProvider,
            javax.inject.Provider<TextComparator> textComparatorProvider,
            javax.inject.Provider<FeatureChecker> featureCheckerProvider,
            javax.inject.Provider<MediaFileHelper> mediaFileHelperProvider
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
        // Argument order must match the ImageExportUriProvider constructor.
        // featureCheckerProvider::get is the sixth argument and, unlike the others, defers
        // resolution.
        return new ImageExportUriProvider(
                loggerProvider.get(),
                resourcesProvider.get(),
                localThumbnailSourceProvider.get(),
                transferStateProvider.get(),
                textComparatorProvider.get(),
                featureCheckerProvider::get,
                mediaFileHelperProvider.get()
        );
    }
}

/*
 * Dagger factory that builds a new LocalCacheValidatorFactory from the six stored providers on
 * each get(). It calls none of the providers itself, so dependencies are resolved only when that
 * factory creates a validator. A null provider is rejected by the LocalCacheValidatorFactory
 * constructor during get(), not at construction here.
 */
package thumbnails.validation;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mockable.java.lang.ThreadUtils;
import app.download.DownloadTransport;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalCacheValidatorFactoryProvider implements Factory
{
    private final Provider<Logger> loggerProvider;

    private final Provider<ThreadUtils> threadUtilsProvider;

    private final Provider<DataStorage> settingsProvider;

    private final Provider<MediaTypeClassifier> fileUtilsProvider;

    private final Provider<ThumbnailCacheManager> cacheManagerProvider;

    private final Provider<DownloadTransport> validatorProvider;

    public LocalCacheValidatorFactoryProvider(
            final Provider<Logger> loggerProvider,
            final Provider<ThreadUtils> threadUtilsProvider,
            final Provider<DataStorage> settingsProvider,
            final Provider<MediaTypeClassifier> fileUtilsProvider,
            final Provider<ThumbnailCacheManager> cacheManagerProvider,
            final Provider<DownloadTransport> validatorProvider)
    {
        // No null checks happen here; a null provider surfaces as a NullPointerException from
        // get().
        this.loggerProvider = loggerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.settingsProvider = settingsProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.validatorProvider = validatorProvider;
    }

    @Override
    public final Object get()
    {
        return new LocalCacheValidatorFactory(loggerProvider, threadUtilsProvider, settingsProvider,
                fileUtilsProvider, cacheManagerProvider, validatorProvider);
    }
}

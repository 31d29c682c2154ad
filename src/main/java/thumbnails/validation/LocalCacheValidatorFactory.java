/*
 * Creates LocalCacheValidator instances. Each one combines the caller's listener, position and
 * thumbnail source with dependencies drawn again from six providers on every create call. Each
 * provider is null-checked once in the constructor. Each value a provider yields is null-checked
 * again in create, along with the thumbnail source. The listener and position pass through
 * unchecked, and the validator accepts a null listener. Any null found throws NullPointerException
 * with an argument index in its message.
 */
package thumbnails.validation;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mockable.java.lang.ThreadUtils;
import app.download.DownloadTransport;
import javax.inject.Provider;

public final class LocalCacheValidatorFactory
{
    private final Provider<Logger> loggerProvider;

    private final Provider<ThreadUtils> threadUtilsProvider;

    private final Provider<DataStorage> settingsProvider;

    private final Provider<MediaTypeClassifier> fileUtilsProvider;

    private final Provider<ThumbnailCacheManager> cacheManagerProvider;
    /**
     * Supplies the DownloadTransport that the validator uses to check whether files exist.
     */
    private final Provider<DownloadTransport> validatorProvider;

    public LocalCacheValidatorFactory(
            final Provider<Logger> loggerProvider,
            final Provider<ThreadUtils> threadUtilsProvider,
            final Provider<DataStorage> settingsProvider,
            final Provider<MediaTypeClassifier> fileUtilsProvider,
            final Provider<ThumbnailCacheManager> cacheManagerProvider,
            final Provider<DownloadTransport> validatorProvider
    )
    {
        this.loggerProvider = checkNotNull(loggerProvider, 1);
        this.threadUtilsProvider = checkNotNull(threadUtilsProvider, 2);
        this.settingsProvider = checkNotNull(settingsProvider, 3);
        this.fileUtilsProvider = checkNotNull(fileUtilsProvider, 4);
        this.cacheManagerProvider = checkNotNull(cacheManagerProvider, 5);
        this.validatorProvider = checkNotNull(validatorProvider, 6);
    }

    /**
     * On null, throws NullPointerException whose message is built from a fixed text and
     * argumentIndex; otherwise returns the reference unchanged so it can be assigned inline.
     */
    private static <T> T checkNotNull(final T reference, final int argumentIndex)
    {
        if (reference == null)
        {
            throw new NullPointerException(r_2.a(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: ",
                    argumentIndex));
        }
        return reference;
    }

    public final LocalCacheValidator create(
            final LocalCacheValidator.ValidationListener listener,
            final int position,
            final LocalThumbnailSource thumbnailDetails
    )
    {
        // The indexes follow the validator constructor's parameter order: listener (6) and
        // position (7) are unchecked, thumbnailDetails is 8 and the transport value is 9. The
        // constructor checks the transport's provider as index 6 instead.
        return new LocalCacheValidator(
                checkNotNull(loggerProvider.get(), 1),
                checkNotNull(threadUtilsProvider.get(), 2),
                checkNotNull(settingsProvider.get(), 3),
                checkNotNull(fileUtilsProvider.get(), 4),
                checkNotNull(cacheManagerProvider.get(), 5),
                listener,
                position,
                checkNotNull(thumbnailDetails, 8),
                checkNotNull(validatorProvider.get(), 9)
        );
    }
}

package app.media.query;

import com.minonia.mobilecomponents.android.storage.StorageHandler;

/**
 * Builds a new MediaQueryHelper on every get(), each with the StorageHandler the provider supplies
 * at that moment.
 */
public final class MediaQueryHelperFactory implements n50.d_2
{
    private final q50.a_2<StorageHandler> storageProvider;

    public MediaQueryHelperFactory(q50.a_2<StorageHandler> storageProvider)
    {
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get()
    {
        StorageHandler storageHandler = storageProvider.get();
        return new MediaQueryHelper(storageHandler);
    }
}

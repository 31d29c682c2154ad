/*
 * Creates a new MediaQueryHelper on every get(), using whatever StorageHandler the provider
 * returns at that moment.
 */
package app.media.query;

import com.minonia.mobilecomponents.android.storage.StorageHandler;

public final class MediaQueryHelperFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<StorageHandler> storageProvider;

    public MediaQueryHelperFactory(javax.inject.Provider<StorageHandler> storageProvider)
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

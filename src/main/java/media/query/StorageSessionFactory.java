/*
 * Creates a new MediaItemQuery on every get() call. The DescriptionItemFactory, StorageHandler and
 * Logger providers are resolved at that moment, in that order, and passed straight to the
 * MediaItemQuery constructor. Nothing is cached between calls, and no null check is applied.
 */
package media.query;

import app.description.factory2.DescriptionItemFactory;

import com.minonia.mobilecomponents.android.storage.StorageHandler;

public final class StorageSessionFactory implements dagger.internal.Factory<MediaItemQuery> {
    private final javax.inject.Provider<DescriptionItemFactory> haProvider;
    private final javax.inject.Provider<StorageHandler> storageProvider;
    private final javax.inject.Provider<com.minonia.android.util.Logger> utilProvider;

    public StorageSessionFactory(javax.inject.Provider<DescriptionItemFactory> haProvider,
                                 javax.inject.Provider<StorageHandler> storageProvider,
                                 javax.inject.Provider<com.minonia.android.util.Logger> utilProvider) {
        this.haProvider = haProvider;
        this.storageProvider = storageProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public MediaItemQuery get() {
        return new MediaItemQuery(haProvider.get(), storageProvider.get(), utilProvider.get());
    }
}

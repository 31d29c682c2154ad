package media.query;

import app.description.factory2.DescriptionItemFactory;

import com.minonia.mobilecomponents.android.storage.StorageHandler;

public final class StorageSessionFactory implements n50.d_2<MediaItemQuery> {
    private final q50.a_2<DescriptionItemFactory> haProvider;
    private final q50.a_2<StorageHandler> storageProvider;
    private final q50.a_2<com.minonia.android.util.Logger> utilProvider;

    public StorageSessionFactory(q50.a_2<DescriptionItemFactory> haProvider,
                                 q50.a_2<StorageHandler> storageProvider,
                                 q50.a_2<com.minonia.android.util.Logger> utilProvider) {
        this.haProvider = haProvider;
        this.storageProvider = storageProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public MediaItemQuery get() {
        // Argument order must match the MediaItemQuery constructor: description factory, storage
        // handler, logger. All three fields have get() called again on each call.
        return new MediaItemQuery(haProvider.get(), storageProvider.get(), utilProvider.get());
    }
}

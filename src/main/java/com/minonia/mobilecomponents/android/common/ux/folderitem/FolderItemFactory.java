/*
 * Creates CloudFolderItem objects from a FolderItemState, pairing the state with a model factory,
 * a renderer and a clock drawn from injected providers. The providers are null-checked when this
 * factory is built, and each create call asks all three for fresh instances and checks them before
 * constructing the item, so the item never receives a null dependency from them.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem;

import com.minonia.android.util.ClockProvider;

public final class FolderItemFactory {
    private final javax.inject.Provider<CloudFolderItemModelFactory> cloudFolderItemModelFactoryProvider;
    private final javax.inject.Provider<FolderItemRenderer> listenerFactoryProvider;
    private final javax.inject.Provider<ClockProvider> utilProvider;

    public FolderItemFactory(javax.inject.Provider<CloudFolderItemModelFactory> cloudFolderItemModelFactoryProvider, javax.inject.Provider<FolderItemRenderer> listenerFactoryProvider, javax.inject.Provider<ClockProvider> utilProvider) {
        FolderItemFactory.requireNonNull(cloudFolderItemModelFactoryProvider, 1);
        this.cloudFolderItemModelFactoryProvider = cloudFolderItemModelFactoryProvider;
        FolderItemFactory.requireNonNull(listenerFactoryProvider, 2);
        this.listenerFactoryProvider = listenerFactoryProvider;
        FolderItemFactory.requireNonNull(utilProvider, 3);
        this.utilProvider = utilProvider;
    }

    /**
     * The folder item state is passed through unchecked, so a null state reaches CloudFolderItem
     * as is; the dependency checks report indexes 1, 3 and 4 for the model factory, renderer and
     * clock.
     */
    public final CloudFolderItem create(FolderItemState folderItemState) {
        CloudFolderItemModelFactory cloudFolderItemModelFactory = this.cloudFolderItemModelFactoryProvider.get();
        FolderItemFactory.requireNonNull(cloudFolderItemModelFactory, 1);
        CloudFolderItemModelFactory checkedModelFactory = cloudFolderItemModelFactory;
        FolderItemRenderer folderItemRenderer = this.listenerFactoryProvider.get();
        FolderItemFactory.requireNonNull(folderItemRenderer, 3);
        FolderItemRenderer checkedRenderer = folderItemRenderer;
        ClockProvider clockProvider = this.utilProvider.get();
        FolderItemFactory.requireNonNull(clockProvider, 4);
        return new CloudFolderItem(checkedModelFactory, folderItemState, checkedRenderer, clockProvider);
    }

    // Fails with the factory argument index when a required value is missing.
    private static <T> T requireNonNull(T value, int argumentIndex) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
}

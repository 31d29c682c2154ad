/*
 * Routes four bindings through one class by index: 0 yields an EmptyCallback, 1 a
 * NoopSearchLocationView, 2 a SharedStorageLauncher, and any other value an ImageCache. In every
 * branch the raw provider is called first, the result is cast, the module and then the value are
 * null-checked, and the value is returned unchanged. No instance is created or cached here;
 * whatever the provider returns is what callers receive.
 */
package com.bridato.syncdrive.android.ui.application;

import app.defaults.EmptyCallback;
import com.minonia.android.features.sharedstorage.SharedStorageLauncher;
import com.minonia.android.search.glue.NoopSearchLocationView;
import dagger.internal.Factory;
import app.singleton2.ImageCache;
import javax.inject.Provider;

import java.util.Objects;

public final class SwitchingSharedStorageFactory implements Factory {
    /**
     * Chosen once in the constructor; for example, 1 gives NoopSearchLocationView, and 3 or 99
     * give ImageCache.
     */
    public final int index;
    private final AppModule module;
    /**
     * Raw Provider whose actual type must fit the selected branch, or the cast in get() throws
     * ClassCastException.
     */
    private final Provider provider;

    public SwitchingSharedStorageFactory(AppModule appModule, Provider provider, int i) {
        this.index = i;
        this.module = appModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                AppModule appModule = this.module;
                // Provider is called before the module check, so its get() runs even when the
                // module turns out to be null.
                EmptyCallback emptyCallback = (EmptyCallback) this.provider.get();
                Objects.requireNonNull(appModule);
                // A null provider result becomes a NullPointerException with this message rather
                // than a null return.
                Objects.requireNonNull(emptyCallback, "Cannot return null from a non-@Nullable @Provides method");
                return emptyCallback;
            case 1:
                AppModule appModule2 = this.module;
                NoopSearchLocationView noopSearchLocationView = (NoopSearchLocationView) this.provider.get();
                Objects.requireNonNull(appModule2);
                Objects.requireNonNull(noopSearchLocationView, "Cannot return null from a non-@Nullable @Provides method");
                return noopSearchLocationView;
            case 2:
                AppModule appModule3 = this.module;
                SharedStorageLauncher sharedStorageLauncher = (SharedStorageLauncher) this.provider.get();
                Objects.requireNonNull(appModule3);
                Objects.requireNonNull(sharedStorageLauncher, "Cannot return null from a non-@Nullable @Provides method");
                return sharedStorageLauncher;
            // The default branch handles every index besides 0, 1 and 2, including negative ones.
            default:
                AppModule appModule4 = this.module;
                ImageCache imageCache = (ImageCache) this.provider.get();
                Objects.requireNonNull(appModule4);
                Objects.requireNonNull(imageCache, "Cannot return null from a non-@Nullable @Provides method");
                return imageCache;
        }
    }
}

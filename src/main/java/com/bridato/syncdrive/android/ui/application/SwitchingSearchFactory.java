/*
 * Routes four bindings through one class by index: 0 yields an AlbumStore, 1 a
 * SearchEntryLauncher, 2 an AuthorizationHeadersProvider, and any other value a
 * PrivateFolderSettingsProvider. Each branch takes the raw provider's value, casts it, requires a
 * non-null module and a non-null value, and returns the value itself without wrapping. The index
 * is final, so an instance serves the same binding for its whole life.
 */
package com.bridato.syncdrive.android.ui.application;

import app.holders.AlbumStore;
import com.minonia.android.features.privatefolder.PrivateFolderSettingsProvider;
import com.minonia.android.features.sharedstorage.AuthorizationHeadersProvider;
import com.minonia.android.search.glue.SearchEntryLauncher;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Objects;

public final class SwitchingSearchFactory implements Factory {
    /**
     * Branch selector fixed at construction; for example, 2 yields AuthorizationHeadersProvider,
     * while 4 or -1 fall to PrivateFolderSettingsProvider.
     */
    public final int index;
    private final AppModule module;
    /**
     * Raw Provider used by whichever branch the index selects; a mismatch with that branch fails
     * as ClassCastException in get().
     */
    private final Provider provider;

    public SwitchingSearchFactory(AppModule appModule, Provider provider, int i) {
        this.index = i;
        this.module = appModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                AppModule appModule = this.module;
                // The cast happens before the null checks, so a wrong provider type is reported
                // ahead of a null module.
                AlbumStore albumStore = (AlbumStore) this.provider.get();
                Objects.requireNonNull(appModule);
                // Null values are rejected with NullPointerException and this message, so callers
                // never receive null from this factory.
                Objects.requireNonNull(albumStore, "Cannot return null from a non-@Nullable @Provides method");
                return albumStore;
            case 1:
                AppModule appModule2 = this.module;
                SearchEntryLauncher searchEntryLauncher = (SearchEntryLauncher) this.provider.get();
                Objects.requireNonNull(appModule2);
                Objects.requireNonNull(searchEntryLauncher, "Cannot return null from a non-@Nullable @Provides method");
                return searchEntryLauncher;
            case 2:
                AppModule appModule3 = this.module;
                AuthorizationHeadersProvider authorizationHeadersProvider = (AuthorizationHeadersProvider) this.provider.get();
                Objects.requireNonNull(appModule3);
                Objects.requireNonNull(authorizationHeadersProvider, "Cannot return null from a non-@Nullable @Provides method");
                return authorizationHeadersProvider;
            // Reached by every index except 0, 1 and 2.
            default:
                AppModule appModule4 = this.module;
                PrivateFolderSettingsProvider privateFolderSettingsProvider = (PrivateFolderSettingsProvider) this.provider.get();
                Objects.requireNonNull(appModule4);
                Objects.requireNonNull(privateFolderSettingsProvider, "Cannot return null from a non-@Nullable @Provides method");
                return privateFolderSettingsProvider;
        }
    }
}

/*
 * Builds LocalFileBrowser instances from six injected providers plus a filter list from the
 * caller. The constructor rejects any null provider. create rejects any null value those providers
 * return and a null filter list. Each rejection throws NullPointerException with a message naming
 * the 1-based argument index. Provider values are fetched again on every create call, so no
 * dependency instance is held between browsers.
 */
package app.localdescription;

import android.content.ContentResolver;

import androidx.appcompat.widget.r_2;

import app.localscan.MediaCursorMapper;
import app.media.query.MediaStoreHelper;

import assetquery.StoragePathProvider;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import transfer2.TransferFilter;

import javax.inject.Provider;

import java.util.List;

public final class LocalFileBrowserFactory {
    private final Provider<Logger> loggerProvider;
    private final Provider<StoragePathProvider> storagePathProvider;
    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<StorageHandler> storageHandlerProvider;
    private final Provider<MediaCursorMapper> mediaItemMapperProvider;
    private final Provider<MediaStoreHelper> storageVolumeNamesProvider;

    public LocalFileBrowserFactory(Provider<Logger> provider, Provider<StoragePathProvider> provider2, Provider<ContentResolver> provider3, Provider<StorageHandler> provider4, Provider<MediaCursorMapper> provider5, Provider<MediaStoreHelper> provider6) {
        checkArgumentNotNull(provider, 1);
        this.loggerProvider = provider;
        checkArgumentNotNull(provider2, 2);
        this.storagePathProvider = provider2;
        checkArgumentNotNull(provider3, 3);
        this.contentResolverProvider = provider3;
        checkArgumentNotNull(provider4, 4);
        this.storageHandlerProvider = provider4;
        checkArgumentNotNull(provider5, 5);
        this.mediaItemMapperProvider = provider5;
        checkArgumentNotNull(provider6, 6);
        this.storageVolumeNamesProvider = provider6;
    }

    /**
     * Returns its argument unchanged so that a check can wrap an assignment. Index 7 is used only
     * for the filter list.
     */
    private static <T> T checkArgumentNotNull(T t, int i) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
    }

    /**
     * Indexes 1 to 6 follow the LocalFileBrowser constructor order and 7 is the filter list, so a
     * failure message points at the slot that was null.
     */
    public final LocalFileBrowser create(List<TransferFilter> items) {
        Object projection = LocalFileBrowser.projection;
        Logger logger = checkArgumentNotNull(loggerProvider.get(), 1);
        StoragePathProvider storagePathProvider = checkArgumentNotNull(this.storagePathProvider.get(), 2);
        ContentResolver contentResolver = checkArgumentNotNull(this.contentResolverProvider.get(), 3);
        StorageHandler storageHandler = checkArgumentNotNull(this.storageHandlerProvider.get(), 4);
        MediaCursorMapper mediaCursorMapper = checkArgumentNotNull(this.mediaItemMapperProvider.get(), 5);
        MediaStoreHelper mediaStoreHelper = checkArgumentNotNull(storageVolumeNamesProvider.get(), 6);
        // The list object itself is passed on and stored by the constructor, so later changes the
        // caller makes to it are seen by the browser's filter checks.
        List<TransferFilter> list = checkArgumentNotNull(items, 7);
        LocalFileBrowser localFileBrowser = new LocalFileBrowser(logger, storagePathProvider, contentResolver, storageHandler, mediaCursorMapper, mediaStoreHelper, list);
        return localFileBrowser;
    }
}

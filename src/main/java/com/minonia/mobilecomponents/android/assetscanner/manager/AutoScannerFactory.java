/*
 * Builds MusicHandlerThread instances from eight injected providers. Null providers are rejected
 * when the factory is constructed; create() then resolves seven providers per call, checks each
 * resolved value, and hands the listener provider to the thread unresolved. Both stages share
 * requireArgument, whose 1-based index tells which position was null.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

import androidx.appcompat.widget.r_2;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.media.query.MediaQueryHelper;
import app.media.query.MediaStoreHelper;
import assetquery.AssetQueryRepository;
import mediaobserver.MediaTableObserver;
import mediaobserver.MediaTableObserverFactory;

public final class AutoScannerFactory {
    private final javax.inject.Provider<android.content.Context> contextProvider;
    private final javax.inject.Provider<assetquery.AssetQueryRepository> configProvider;
    private final javax.inject.Provider<app.media.query.MediaQueryHelper> sessionProvider;
    private final javax.inject.Provider<com.minonia.android.util.Logger> utilProvider;
    private final javax.inject.Provider<mediaobserver.MediaTableObserverFactory> repoProvider;
    private final javax.inject.Provider<mediaobserver.MediaTableObserver.Listener> queryProvider;
    private final javax.inject.Provider<app.media.query.MediaStoreHelper> storageQueryProvider;
    private final javax.inject.Provider<com.minonia.mobilecomponents.android.storage.StorageHandler> storageProvider;

    /**
     * Every provider is checked here, so a null one fails at construction with its position (1 to
     * 8) instead of during a later create().
     */
    public AutoScannerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AssetQueryRepository> configProvider, javax.inject.Provider<MediaQueryHelper> sessionProvider, javax.inject.Provider<Logger> utilProvider, javax.inject.Provider<MediaTableObserverFactory> repoProvider, javax.inject.Provider<MediaTableObserver.Listener> queryProvider, javax.inject.Provider<MediaStoreHelper> storageQueryProvider, javax.inject.Provider<StorageHandler> storageProvider) {
            this.contextProvider = requireArgument(contextProvider,1);
            this.configProvider = requireArgument(configProvider,2);
            this.sessionProvider = requireArgument(sessionProvider,3);
            this.utilProvider = requireArgument(utilProvider,4);
            this.repoProvider = requireArgument(repoProvider,5);
            this.queryProvider = requireArgument(queryProvider,6);
            this.storageQueryProvider = requireArgument(storageQueryProvider,7);
            this.storageProvider = requireArgument(storageProvider,8);
    }

    /**
     * Passes a non-null argument straight back; a null one throws NullPointerException carrying
     * the index. Being generic, it can wrap each value inline in a constructor call.
     */
    private static <T> T requireArgument(T type, int index) {
        if (type == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", index));
        }
        return type;
    }

    /**
     * Each call resolves the providers in argument order and returns a new MusicHandlerThread; if,
     * say, the MediaStoreHelper provider yields null, the call fails with index 7.
     */
    public final MusicHandlerThread create() {
        // The sixth argument is the Listener provider rather than a resolved Listener, so index 6
        // is never checked at this point.
        return new MusicHandlerThread(requireArgument(this.contextProvider.get(), 1), requireArgument(this.configProvider.get(), 2), requireArgument(this.sessionProvider.get(), 3), requireArgument(this.utilProvider.get(), 4), requireArgument(this.repoProvider.get(), 5), this.queryProvider, requireArgument(this.storageQueryProvider.get(), 7), requireArgument(this.storageProvider.get(), 8));
    }
}

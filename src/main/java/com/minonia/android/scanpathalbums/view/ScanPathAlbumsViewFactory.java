/*
 * Builds a ScanPathAlbumsSources object from five providers. The DeleteFileProvider is passed on
 * as a method-reference Provider, so it is resolved only when the new object calls it. The other
 * four are resolved on each get() call.
 */
package com.minonia.android.scanpathalbums.view;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;

import app.concurrency.DispatcherProvider;

import endpoints.DeleteFileProvider;

import app.imagepreview.ImagePreviewRenderer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanPathAlbumsViewFactory implements Factory {
    private final Provider<Logger> utilProvider;
    private final Provider<VaultUris.ScanPathAlbumsTable> clientSyncProvider;
    /**
     * Supplies the DeleteFileProvider, despite the presenter name.
     */
    private final Provider<DeleteFileProvider> presenterProvider;
    /**
     * Supplies the ImagePreviewRenderer, which is the fourth argument.
     */
    private final Provider<ImagePreviewRenderer> viewModelProvider;
    /**
     * Supplies the DispatcherProvider, which is the last argument.
     */
    private final Provider<DispatcherProvider> accountProvider;

    public ScanPathAlbumsViewFactory(Provider<Logger> util,
                                     Provider<VaultUris.ScanPathAlbumsTable> scanPathAlbumsTable,
                                     Provider<DeleteFileProvider> presenter,
                                     Provider<ImagePreviewRenderer> viewModel,
                                     Provider<DispatcherProvider> account) {
        utilProvider = util;
        clientSyncProvider = scanPathAlbumsTable;
        presenterProvider = presenter;
        viewModelProvider = viewModel;
        accountProvider = account;
    }

    @Override
    public final Object get() {
        // The returned type is ScanPathAlbumsSources. The third argument is a new wrapper on every
        // call, and each of its get() calls delegates to presenterProvider.
        return new ScanPathAlbumsSources(utilProvider.get(),
                                                    clientSyncProvider.get(),
                                                    (javax.inject.Provider<DeleteFileProvider>) presenterProvider::get,
                                                    viewModelProvider.get(),
                                                    accountProvider.get());
    }
}

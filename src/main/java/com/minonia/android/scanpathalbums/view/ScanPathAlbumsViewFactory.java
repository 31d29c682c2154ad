package com.minonia.android.scanpathalbums.view;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;

import app.concurrency.DispatcherProvider;

import deletion.DeleteFileProvider;

import app.imagepreview.ImagePreviewRenderer;

import n50.d_2;

import q50.a_2;

/**
 * Builds a ScanPathAlbumsSources instance from five dependencies. Field names differ from their
 * types: presenterProvider holds the DeleteFileProvider and viewModelProvider the
 * ImagePreviewRenderer.
 */
public final class ScanPathAlbumsViewFactory implements d_2 {
    private final a_2<Logger> utilProvider;
    private final a_2<VaultUris.ScanPathAlbumsTable> clientSyncProvider;
    private final a_2<DeleteFileProvider> presenterProvider;
    private final a_2<ImagePreviewRenderer> viewModelProvider;
    private final a_2<DispatcherProvider> accountProvider;

    public ScanPathAlbumsViewFactory(a_2<Logger> util,
                                     a_2<VaultUris.ScanPathAlbumsTable> scanPathAlbumsTable,
                                     a_2<DeleteFileProvider> presenter,
                                     a_2<ImagePreviewRenderer> viewModel,
                                     a_2<DispatcherProvider> account) {
        utilProvider = util;
        clientSyncProvider = scanPathAlbumsTable;
        presenterProvider = presenter;
        viewModelProvider = viewModel;
        accountProvider = account;
    }

    /**
     * presenterProvider is passed without calling get(), so the DeleteFileProvider is not obtained
     * here. The other four are resolved on each call, and a new instance is returned every time.
     */
    @Override
    public final Object get() {
        return new ScanPathAlbumsSources(utilProvider.get(),
                                                    clientSyncProvider.get(),
                                                    presenterProvider,
                                                    viewModelProvider.get(),
                                                    accountProvider.get());
    }
}

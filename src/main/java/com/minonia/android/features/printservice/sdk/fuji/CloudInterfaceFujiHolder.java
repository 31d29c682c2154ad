/*
 * Plain container for the thirteen dependencies that CloudInterfaceFujiService passes to its
 * FujiServiceHandler. Every field is package-private and there is no constructor logic.
 * CloudInterfaceFujiHolderFactory fills the fields and the service reads them in onCreate, so all
 * three classes must stay in this package.
 */
package com.minonia.android.features.printservice.sdk.fuji;

import app.feature.BundleFactory;

import app.share.ShareProvider;

import auth2.AuthSession;

import clock.TextComparator;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLinkProvider;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.FileSelveTroTable;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.VaultPathUris;

import clientsync.ClientSyncRepository;

import apiconfig.FeatureChecker;

import apiconfig.SncConfigManager;

import javax.inject.Provider;

public final class CloudInterfaceFujiHolder {
    VaultPathUris clientSyncProvider;
    BundleFactory settings;
    AuthSession sdkHelper;
    DataConverter mediaUtils;
    TextComparator preferences;
    ThumbnailLinkProvider thumbnailHelper;
    Logger logger;
    ThumbnailLoader thumbnailSource;
    ClientSyncRepository metadataStore;
    SncConfigManager nabConfig;
    FileSelveTroTable clientSyncManager;
    ShareProvider repository;
    /**
     * Unlike the other fields, this keeps the Provider itself, so each FeatureChecker lookup
     * happens later, when a consumer calls get().
     */
    Provider<FeatureChecker> nabInfoProvider;
}

/*
 * Builds a PrivateFolderRepositoryImpl from eleven collaborators. These include the context,
 * private folder features, task and request factories, the copy-then-delete operation factory, the
 * file node service, the item converter, logging, configuration, dispatchers and Android class
 * access. The constructor stores the providers, and each get() resolves all of them in field
 * order, so every call yields a new repository.
 */
package com.minonia.android.privatefolder.configuration;

import android.content.Context;

import apiconfig.SncConfigManager;

import com.minonia.android.features.privatefolder.PrivateFolderFeatures;
import com.minonia.android.util.Logger;

import app.concurrency.DispatcherProvider;

import injection2.PrivateFolderItemConverter;

import dagger.internal.Factory;

import operations.CopyThenDeleteOperationFactory;

import javax.inject.Provider;

import app.query.VaultSyncRequestFactory;

import singletons.AndroidClassesProvider;

import app.features.FileNodeService;

import app.privatefolder2.TaskFactory;

public final class PrivateFolderRepositoryFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<PrivateFolderFeatures> featureProvider;
    /**
     * Supplies the TaskFactory, which is the third argument.
     */
    private final Provider<TaskFactory> apiProvider;
    /**
     * Supplies the VaultSyncRequestFactory, which is the fourth argument.
     */
    private final Provider<VaultSyncRequestFactory> cacheProvider;
    /**
     * Supplies the CopyThenDeleteOperationFactory, which is the fifth argument.
     */
    private final Provider<CopyThenDeleteOperationFactory> syncProvider;
    /**
     * Supplies the FileNodeService, which is the sixth argument.
     */
    private final Provider<FileNodeService> dbProvider;
    /**
     * Supplies the PrivateFolderItemConverter, which is the seventh argument.
     */
    private final Provider<PrivateFolderItemConverter> eventProvider;
    private final Provider<Logger> utilProvider;
    /**
     * Supplies the SncConfigManager, which is the ninth argument.
     */
    private final Provider<SncConfigManager> fileProvider;
    /**
     * Supplies the DispatcherProvider, which is the tenth argument.
     */
    private final Provider<DispatcherProvider> accountProvider;
    /**
     * Supplies the AndroidClassesProvider, which is the last argument.
     */
    private final Provider<AndroidClassesProvider> quotaProvider;

    /**
     * Parameter names match the field names but not the types they carry. When adding or
     * reordering a dependency, keep the parameter, field and argument positions aligned by type.
     */
    public PrivateFolderRepositoryFactory(Provider<Context> context,
                                          Provider<PrivateFolderFeatures> feature,
                                          Provider<TaskFactory> api,
                                          Provider<VaultSyncRequestFactory> cache,
                                          Provider<CopyThenDeleteOperationFactory> sync,
                                          Provider<FileNodeService> db,
                                          Provider<PrivateFolderItemConverter> event,
                                          Provider<Logger> util,
                                          Provider<SncConfigManager> file,
                                          Provider<DispatcherProvider> account,
                                          Provider<AndroidClassesProvider> quota) {
        contextProvider = context;
        featureProvider = feature;
        apiProvider = api;
        cacheProvider = cache;
        syncProvider = sync;
        dbProvider = db;
        eventProvider = event;
        utilProvider = util;
        fileProvider = file;
        accountProvider = account;
        quotaProvider = quota;
    }

    @Override
    public final Object get() {
        // Every provider is resolved eagerly, left to right. If one throws, the providers before
        // it have already been resolved and no repository is returned.
        return new PrivateFolderRepositoryImpl(contextProvider.get(),
                                                         featureProvider.get(),
                                                         apiProvider.get(),
                                                         cacheProvider.get(),
                                                         syncProvider.get(),
                                                         dbProvider.get(),
                                                         eventProvider.get(),
                                                         utilProvider.get(),
                                                         fileProvider.get(),
                                                         accountProvider.get(),
                                                         quotaProvider.get());
    }
}

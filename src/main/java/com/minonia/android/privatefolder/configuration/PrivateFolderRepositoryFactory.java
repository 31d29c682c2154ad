package com.minonia.android.privatefolder.configuration;

import android.content.Context;

import apiconfig.SncConfigManager;

import com.minonia.android.features.privatefolder.PrivateFolderFeatures;
import com.minonia.android.util.Logger;

import app.concurrency.DispatcherProvider;

import injection2.PrivateFolderItemConverter;

import n50.d_2;

import operations.CopyThenDeleteOperationFactory;

import q50.a_2;

import app.query.VaultSyncRequestFactory;

import singletons.AndroidClassesProvider;

import app.features.FileNodeService;

import app.privatefolder2.TaskFactory;

/**
 * Builds a PrivateFolderRepositoryImpl from eleven dependencies. Field names are not tied to their
 * types: cacheProvider holds a VaultSyncRequestFactory, dbProvider a FileNodeService, apiProvider
 * a TaskFactory and quotaProvider an AndroidClassesProvider. Check the type parameter before
 * moving anything.
 */
public final class PrivateFolderRepositoryFactory implements d_2 {
    private final a_2<Context> contextProvider;
    private final a_2<PrivateFolderFeatures> featureProvider;
    private final a_2<TaskFactory> apiProvider;
    private final a_2<VaultSyncRequestFactory> cacheProvider;
    private final a_2<CopyThenDeleteOperationFactory> syncProvider;
    private final a_2<FileNodeService> dbProvider;
    private final a_2<PrivateFolderItemConverter> eventProvider;
    private final a_2<Logger> utilProvider;
    private final a_2<SncConfigManager> fileProvider;
    private final a_2<DispatcherProvider> accountProvider;
    private final a_2<AndroidClassesProvider> quotaProvider;

    /**
     * Parameters are stored in declaration order and passed on in that same order in get().
     * Keeping the three lists aligned makes a mismatched argument easy to spot.
     */
    public PrivateFolderRepositoryFactory(a_2<Context> context,
                                          a_2<PrivateFolderFeatures> feature,
                                          a_2<TaskFactory> api,
                                          a_2<VaultSyncRequestFactory> cache,
                                          a_2<CopyThenDeleteOperationFactory> sync,
                                          a_2<FileNodeService> db,
                                          a_2<PrivateFolderItemConverter> event,
                                          a_2<Logger> util,
                                          a_2<SncConfigManager> file,
                                          a_2<DispatcherProvider> account,
                                          a_2<AndroidClassesProvider> quota) {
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

    /**
     * All eleven dependencies are resolved eagerly, left to right, on every call, and a new
     * repository is returned each time. If a later get() throws, the earlier ones have still run.
     */
    @Override
    public final Object get() {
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

/*
 * Dagger Factory for LocalContentsTaskFactory: it keeps the five providers it is built with and
 * hands them, unchanged, to a new LocalContentsTaskFactory on each get. Nothing is resolved here,
 * so the dependencies are only obtained when LocalContentsTaskFactory.create runs or the running
 * task asks for a loader. Null providers are not checked here; the LocalContentsTaskFactory
 * constructor throws NullPointerException with the argument index instead.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.minonia.android.util.Logger;

import apiconfig.ApiConfigManager;
import app.description.factory2.CachedDescriptionLoader;
import app.feature.Placeholder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalContentsTaskFactory_Factory implements Factory<LocalContentsTaskFactory> {

    private final Provider<Logger> logProvider;
    private final Provider<Placeholder> looperUtilsProvider;
    private final Provider<CachedDescriptionLoader> localDescriptionCheckerProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    public LocalContentsTaskFactory_Factory(final Provider<Logger> log, final Provider<Placeholder> looperUtils,
            final Provider<CachedDescriptionLoader> localDescriptionCheckerProvider, final Provider<JsonStore> jsonStore,
            final Provider<ApiConfigManager> apiConfigManager) {
        this.logProvider = log;
        this.looperUtilsProvider = looperUtils;
        this.localDescriptionCheckerProvider = localDescriptionCheckerProvider;
        this.jsonStoreProvider = jsonStore;
        this.apiConfigManagerProvider = apiConfigManager;
    }

    @Override
    public LocalContentsTaskFactory get() {
        return newInstance(logProvider, looperUtilsProvider, localDescriptionCheckerProvider, jsonStoreProvider, apiConfigManagerProvider);
    }

    /**
     * Same as calling the constructor; the providers are stored as given.
     */
    public static LocalContentsTaskFactory_Factory create(final Provider<Logger> log,
            final Provider<Placeholder> looperUtils, final Provider<CachedDescriptionLoader> localDescriptionCheckerProvider, final Provider<JsonStore> jsonStore,
            final Provider<ApiConfigManager> apiConfigManager) {
        return new LocalContentsTaskFactory_Factory(log, looperUtils, localDescriptionCheckerProvider, jsonStore, apiConfigManager);
    }

    /**
     * Builds the target directly from providers without a Factory object; a null provider fails in
     * the LocalContentsTaskFactory constructor.
     */
    public static LocalContentsTaskFactory newInstance(final Provider<Logger> log,
            final Provider<Placeholder> looperUtils, final Provider<CachedDescriptionLoader> localDescriptionCheckerProvider, final Provider<JsonStore> jsonStore,
            final Provider<ApiConfigManager> apiConfigManager) {
        return new LocalContentsTaskFactory(log, looperUtils, localDescriptionCheckerProvider, jsonStore, apiConfigManager);
    }
}

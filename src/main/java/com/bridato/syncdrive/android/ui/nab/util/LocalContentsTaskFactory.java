/*
 * Creates LocalContentsTask objects, taking the injected dependencies from providers and the
 * result handler from the caller. The providers are checked for null once in the constructor, and
 * each create call checks the values they return. The CachedDescriptionLoader provider is passed
 * to the task as is, since the task only fetches loaders while it runs. The handler may be null,
 * which puts the task in its store-only mode.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.minonia.android.util.Logger;

import apiconfig.ApiConfigManager;
import app.description.factory2.CachedDescriptionLoader;
import app.feature.Placeholder;

import javax.inject.Provider;

public class LocalContentsTaskFactory {

    private final Provider<Logger> logProvider;
    private final Provider<Placeholder> looperUtilsProvider;
    private final Provider<CachedDescriptionLoader> localDescriptionCheckerProviderProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    public LocalContentsTaskFactory(final Provider<Logger> log,
            final Provider<Placeholder> looperUtils, final Provider<CachedDescriptionLoader> localDescriptionCheckerProvider,
            final Provider<JsonStore> jsonStore, final Provider<ApiConfigManager> apiConfigManager) {
        this.logProvider = checkNotNull(log, 1);
        this.looperUtilsProvider = checkNotNull(looperUtils, 2);
        this.localDescriptionCheckerProviderProvider = checkNotNull(localDescriptionCheckerProvider, 3);
        this.jsonStoreProvider = checkNotNull(jsonStore, 4);
        this.apiConfigManagerProvider = checkNotNull(apiConfigManager, 5);
    }

    /**
     * Positions 3 and 5 are not checked: position 3 is the loader provider, passed on as is, and
     * position 5 is the handler, which may be null.
     */
    public LocalContentsTask create(final ILocalContentsTaskCompleted aLocalContentsResultHandler) {
        return new LocalContentsTask(
                checkNotNull(logProvider.get(), 1),
                checkNotNull(looperUtilsProvider.get(), 2),
                localDescriptionCheckerProviderProvider,
                checkNotNull(jsonStoreProvider.get(), 4),
                aLocalContentsResultHandler,
                checkNotNull(apiConfigManagerProvider.get(), 6));
    }

    private static <T> T checkNotNull(final T reference, final int index) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return reference;
    }
}

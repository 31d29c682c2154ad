/*
 * Supplies PrivateFolderModelImpl objects through dagger.internal.Factory, building a new one on
 * each get(). The logger, SyncPreferenceStore, repository and DispatcherProvider are obtained at
 * once, while the FeatureMatcher is passed as a deferred lookup.
 */
package com.minonia.mobilecomponents.android.privatefolder.model;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

import app.concurrency.DispatcherProvider;
import app.feature.id.FeatureMatcher;

public final class PrivateFolderModelProvider implements dagger.internal.Factory {
    /**
     * Holds the FeatureMatcher provider; the other field names also differ from the types they
     * hold.
     */
    private final javax.inject.Provider<FeatureMatcher> eventProvider;
    private final javax.inject.Provider<DispatcherProvider> sessionProvider;
    private final javax.inject.Provider<PrivateFolderRepository> privateFolderProvider;
    private final javax.inject.Provider<SyncPreferenceStore> userProvider;
    private final javax.inject.Provider<Logger> utilProvider;

    public PrivateFolderModelProvider(
            javax.inject.Provider<Logger> provider,
            javax.inject.Provider<SyncPreferenceStore> provider2,
            javax.inject.Provider<PrivateFolderRepository> provider3,
            javax.inject.Provider<DispatcherProvider> provider4,
            javax.inject.Provider<FeatureMatcher> provider5) {
        utilProvider = provider;
        userProvider = provider2;
        privateFolderProvider = provider3;
        sessionProvider = provider4;
        eventProvider = provider5;
    }

    @Override
    public Object get() {
        // eventProvider::get binds a method reference, so eventProvider.get() runs only when the
        // model invokes it, and again on each invocation.
        return new PrivateFolderModelImpl(
                utilProvider.get(),
                userProvider.get(),
                privateFolderProvider.get(),
                sessionProvider.get(),
                eventProvider::get);
    }
}

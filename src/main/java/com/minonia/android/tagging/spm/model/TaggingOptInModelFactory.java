/*
 * Assembles a TaggingOptInModel from seven dependencies: a Logger, a TaggingConfiguration, a
 * TaggingApiClient, a SearchCleanManager, a DispatcherProvider, a TaggingStore and a
 * TaggingOptInRepository. The constructor keeps the providers unresolved. get() resolves all seven
 * in argument order before constructing the model, so an exception from any provider stops the
 * whole construction and no model is returned.
 */
package com.minonia.android.tagging.spm.model;

import com.minonia.android.util.Logger;

import app.factory.TaggingConfiguration;

import app.storage.provider.TaggingApiClient;

import com.minonia.android.search.ui.manager.SearchCleanManager;

import app.concurrency.DispatcherProvider;

import app.storage.provider.TaggingStore;

import app.factory.TaggingOptInRepository;

public final class TaggingOptInModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<TaggingConfiguration> settingsRepositoryProvider;
    private final javax.inject.Provider<TaggingApiClient> userProvider;
    private final javax.inject.Provider<SearchCleanManager> searchManagerProvider;
    private final javax.inject.Provider<DispatcherProvider> settingsProvider;
    private final javax.inject.Provider<TaggingStore> optInProvider;
    private final javax.inject.Provider<TaggingOptInRepository> featureProvider;

    /**
     * Field names do not match the types they hold: userProvider supplies the TaggingApiClient,
     * settingsProvider the DispatcherProvider, optInProvider the TaggingStore and featureProvider
     * the TaggingOptInRepository.
     */
    public TaggingOptInModelFactory(javax.inject.Provider<Logger> provider,
                                    javax.inject.Provider<TaggingConfiguration> provider2,
                                    javax.inject.Provider<TaggingApiClient> provider3,
                                    javax.inject.Provider<SearchCleanManager> provider4,
                                    javax.inject.Provider<DispatcherProvider> provider5,
                                    javax.inject.Provider<TaggingStore> provider6,
                                    javax.inject.Provider<TaggingOptInRepository> provider7) {
        utilProvider = provider;
        settingsRepositoryProvider = provider2;
        userProvider = provider3;
        searchManagerProvider = provider4;
        settingsProvider = provider5;
        optInProvider = provider6;
        featureProvider = provider7;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the Logger is resolved first and the
        // TaggingOptInRepository last.
        return new TaggingOptInModel(utilProvider.get(), settingsRepositoryProvider.get(),
                userProvider.get(), searchManagerProvider.get(),
                settingsProvider.get(), optInProvider.get(),
                featureProvider.get());
    }
}

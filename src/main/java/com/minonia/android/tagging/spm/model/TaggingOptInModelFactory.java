package com.minonia.android.tagging.spm.model;

import com.minonia.android.util.Logger;

import app.factory.TaggingConfiguration;

import app.storage.provider.TaggingApiClient;

import com.minonia.android.search.ui.manager.SearchCleanManager;

import app.concurrency.DispatcherProvider;

import app.storage.provider.TaggingStore;

import app.factory.TaggingOptInRepository;

/**
 * Builds a new TaggingOptInModel on each get(). The seven sources are kept in constructor order
 * and passed on in that order. The field names do not match the types they hold, so go by the
 * generic type when rewiring.
 */
public final class TaggingOptInModelFactory implements n50.d_2 {
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<TaggingConfiguration> settingsRepositoryProvider;
    private final q50.a_2<TaggingApiClient> userProvider;
    private final q50.a_2<SearchCleanManager> searchManagerProvider;
    private final q50.a_2<DispatcherProvider> settingsProvider;
    private final q50.a_2<TaggingStore> optInProvider;
    private final q50.a_2<TaggingOptInRepository> featureProvider;

    public TaggingOptInModelFactory(q50.a_2<Logger> provider,
                                    q50.a_2<TaggingConfiguration> provider2,
                                    q50.a_2<TaggingApiClient> provider3,
                                    q50.a_2<SearchCleanManager> provider4,
                                    q50.a_2<DispatcherProvider> provider5,
                                    q50.a_2<TaggingStore> provider6,
                                    q50.a_2<TaggingOptInRepository> provider7) {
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
        // Java evaluates these arguments left to right. An exception from an earlier source stops
        // the later ones from being resolved.
        return new TaggingOptInModel((Logger)utilProvider.get(), (TaggingConfiguration)settingsRepositoryProvider.get(),
                (TaggingApiClient)userProvider.get(), (SearchCleanManager)searchManagerProvider.get(),
                (DispatcherProvider)settingsProvider.get(), (TaggingStore)optInProvider.get(),
                (TaggingOptInRepository)featureProvider.get());
    }
}

/*
 * Passes through the EnhancedSearchRepository from its provider, rejecting null.
 */
package com.minonia.android.search.glue;

import java.util.Objects;

public final class EnhancedSearchRepositoryProvider implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 module;
    private final javax.inject.Provider<EnhancedSearchRepository> repositoryProvider;

    public EnhancedSearchRepositoryProvider(androidx.compose.foundation.lazy.layout.d_2 module, javax.inject.Provider<EnhancedSearchRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        EnhancedSearchRepository repository = repositoryProvider.get();
        // A null repository throws NullPointerException with this message. Otherwise the
        // provider's own object is handed back, so whether it is new or shared rests with that
        // provider.
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}

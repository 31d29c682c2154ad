/*
 * Builds a new TaggingOptInCleaner on every get(), giving it the TaggingOptInApi resolved from its
 * provider at that moment.
 */
package com.minonia.android.search.glue;

public final class ColumnDescriptor implements dagger.internal.Factory {
    private final javax.inject.Provider<com.minonia.android.tagging.spm.model.TaggingOptInApi> taggingOptInApiProvider;

    public ColumnDescriptor(javax.inject.Provider<com.minonia.android.tagging.spm.model.TaggingOptInApi> taggingOptInApiProvider) {
        this.taggingOptInApiProvider = taggingOptInApiProvider;
    }

    @Override
    public final Object get() {
        return new TaggingOptInCleaner(taggingOptInApiProvider.get());
    }
}

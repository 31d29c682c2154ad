package com.minonia.android.search.glue;

public final class ColumnDescriptor implements n50.d_2 {
    private final q50.a_2<com.minonia.android.tagging.spm.model.TaggingOptInApi> taggingOptInApiProvider;

    public ColumnDescriptor(q50.a_2<com.minonia.android.tagging.spm.model.TaggingOptInApi> taggingOptInApiProvider) {
        this.taggingOptInApiProvider = taggingOptInApiProvider;
    }

    @Override
    public final Object get() {
        // A new TaggingOptInCleaner is built per call from the TaggingOptInApi obtained at that
        // moment.
        return new TaggingOptInCleaner(taggingOptInApiProvider.get());
    }
}

package com.minonia.android.search.glue;

import auth2.AuthSession;
import app.http2.AuthHeaderBuilder;
import tagging.api.TaggingEnrollmentApi;

public final class SearchGlueObjectFactory implements n50.d_2 {
    private final q50.a_2<TaggingEnrollmentApi> enrollmentApiProvider;
    private final q50.a_2<AuthSession> authSessionProvider;
    private final q50.a_2<AuthHeaderBuilder> authHeaderBuilderProvider;

    public SearchGlueObjectFactory(q50.a_2<AuthSession> authSessionProvider, q50.a_2<TaggingEnrollmentApi> enrollmentApiProvider, q50.a_2<AuthHeaderBuilder> authHeaderBuilderProvider) {
        this.authSessionProvider = authSessionProvider;
        this.enrollmentApiProvider = enrollmentApiProvider;
        this.authHeaderBuilderProvider = authHeaderBuilderProvider;
    }

    @Override
    public final Object get() {
        return new SpmApiProvider(this.authSessionProvider.get(), this.enrollmentApiProvider, this.authHeaderBuilderProvider.get());
    }
}

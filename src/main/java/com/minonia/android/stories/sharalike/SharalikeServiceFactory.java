package com.minonia.android.stories.sharalike;

import java.util.Objects;

import n50.d_2;
import q50.a_2;

/**
 * Factory Class used for injection of Sharalike
 */
public final class SharalikeServiceFactory implements d_2 {

    private final SharalikeModule sharalikeModule;

    private final a_2<Sharalike> provider;

    public SharalikeServiceFactory(SharalikeModule sharalikeModule, a_2<Sharalike> provider) {
        this.sharalikeModule = sharalikeModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Sharalike sharalike = provider.get();
        Objects.requireNonNull(sharalikeModule);
        // The Sharalike instance passes through as provided. Null is refused, so consumers can
        // rely on a non-null value.
        Objects.requireNonNull(sharalike, "Cannot return null from a non-@Nullable @Provides method");
        return sharalike;
    }
}

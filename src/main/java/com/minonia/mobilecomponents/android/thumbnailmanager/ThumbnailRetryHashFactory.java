package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import com.minonia.android.util.Logger;

/**
 * Each get() creates a new ThumbnailRetryHash, fetching Context and then Logger from their
 * providers in the constructor's parameter order.
 */
public final class ThumbnailRetryHashFactory implements n50.d_2 {
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Logger> logProvider;

    public ThumbnailRetryHashFactory(q50.a_2<Context> contextProvider, q50.a_2<Logger> logProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
    }

    @Override
    public final Object get() {
        return new ThumbnailRetryHash(
                contextProvider.get(),
                logProvider.get()
        );
    }
}

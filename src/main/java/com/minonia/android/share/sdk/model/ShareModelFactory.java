package com.minonia.android.share.sdk.model;

import com.minonia.android.util.Logger;

/**
 * Creates a new ShareModelImpl on every get(), using the Logger the provider supplies at that
 * moment.
 */
public final class ShareModelFactory implements n50.d_2 {
    private final q50.a_2<Logger> utilityProvider;

    public ShareModelFactory(q50.a_2<Logger> utility) {
        this.utilityProvider = utility;
    }

    @Override
    public final Object get() {
        return new ShareModelImpl(this.utilityProvider.get());
    }
}

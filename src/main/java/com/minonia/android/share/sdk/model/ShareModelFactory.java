/*
 * Creates a new ShareModelImpl on each get(), passing it the Logger taken from the single provider
 * held since construction.
 */
package com.minonia.android.share.sdk.model;

import com.minonia.android.util.Logger;

public final class ShareModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> utilityProvider;

    public ShareModelFactory(javax.inject.Provider<Logger> utility) {
        this.utilityProvider = utility;
    }

    @Override
    public final Object get() {
        return new ShareModelImpl(this.utilityProvider.get());
    }
}

/*
 * Builds one NabCallbackWrapper per callback from injected providers. The Handler and Placeholder
 * are fetched from their providers at each create call, and every value is null-checked, throwing
 * NullPointerException tagged with its argument position.
 */
package com.bridato.syncdrive.android.ui.nab;

import app.feature.Placeholder;

import android.os.Handler;

import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

import javax.inject.Provider;

/**
 * @see com.bridato.syncdrive.android.ui.nab.NabCallbackWrapperFactory_Factory
 */
public final class NabCallbackWrapperFactory {
    private final Provider<Handler> handlerProvider;
    private final Provider<Placeholder> looperUtilsProvider;

    public NabCallbackWrapperFactory(Provider<Handler> handlerProvider, Provider<Placeholder> looperUtilsProvider) {
        this.handlerProvider = checkNotNull(handlerProvider, 1);
        this.looperUtilsProvider = checkNotNull(looperUtilsProvider, 2);
    }

    public NabCallbackWrapper create(NabCallback callback) {
        // Indices 1 to 3 follow the wrapper's constructor order: handler, Placeholder, callback.
        return new NabCallbackWrapper(checkNotNull(handlerProvider.get(), 1), checkNotNull(looperUtilsProvider.get(), 2), checkNotNull(callback, 3));
    }

    private static <T> T checkNotNull(T reference, int index) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return reference;
    }
}

/*
 * Dagger factory that resolves the Logger and ToastHelper providers on each get() and returns a
 * new SdCardEventListener built from them, in that order.
 */
package com.bridato.syncdrive.android.ui.util;

import com.minonia.android.util.Logger;

import app.toast.ToastHelper;

public final class SdCardEventListenerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ToastHelper> toasterProvider;

    public SdCardEventListenerFactory(final javax.inject.Provider<Logger> loggerProvider,
                                      final javax.inject.Provider<ToastHelper> toasterProvider) {
        this.loggerProvider = loggerProvider;
        this.toasterProvider = toasterProvider;
    }

    @Override
    public Object get() {
        // Each call yields a separate listener object built from the providers' current values.
        return new SdCardEventListener(
                this.loggerProvider.get(),
                this.toasterProvider.get());
    }
}

package com.bridato.syncdrive.android.ui.util;

import com.minonia.android.util.Logger;

import app.toast.ToastHelper;

/**
 * Each get() returns a new SdCardEventListener built with the current logger and toaster.
 */
public final class SdCardEventListenerFactory implements n50.d_2 {
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<ToastHelper> toasterProvider;

    public SdCardEventListenerFactory(final q50.a_2<Logger> loggerProvider,
                                      final q50.a_2<ToastHelper> toasterProvider) {
        this.loggerProvider = loggerProvider;
        this.toasterProvider = toasterProvider;
    }

    @Override
    public Object get() {
        return new SdCardEventListener(
                this.loggerProvider.get(),
                this.toasterProvider.get());
    }
}

/*
 * Serves a new Handler for selector 0 and the boxed R.string.cancel id for any other selector.
 * argument must be an AppModule or a ProvidersModule to match.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.ui.application.AppModule;

import android.os.Handler;

import com.minonia.pcloud.android.syncdrive.R;

import modules.ProvidersModule;

import java.util.Objects;

public final class HandlerProvider implements dagger.internal.Factory {
    public final int selector;
    private final Object argument;

    public static Handler provideHandler(AppModule module) {
        Objects.requireNonNull(module);
        // Handler() binds to the calling thread's Looper and throws if that thread has none.
        return new Handler();
    }

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                return provideHandler((AppModule) argument);
            default:
                Objects.requireNonNull((ProvidersModule) argument);
                return R.string.cancel;
        }
    }

    public HandlerProvider(Object argument, int i) {
        this.selector = i;
        this.argument = argument;
    }
}

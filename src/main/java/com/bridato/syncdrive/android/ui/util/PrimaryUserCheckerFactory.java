/*
 * Dagger factory that builds a new PrimaryUserChecker from the context and device-info providers
 * on every get() call.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import app.feature.NMarker;

public final class PrimaryUserCheckerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<NMarker> deviceInfoProvider;

    public PrimaryUserCheckerFactory(final javax.inject.Provider<Context> contextProvider,
            final javax.inject.Provider<NMarker> deviceInfoProvider) {
        this.contextProvider = contextProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public final Object get() {
        // Both providers are resolved per call, and the checker keeps the given context, so its
        // lifetime follows whatever context the provider supplies.
        return new PrimaryUserChecker(contextProvider.get(),
                deviceInfoProvider.get());
    }
}

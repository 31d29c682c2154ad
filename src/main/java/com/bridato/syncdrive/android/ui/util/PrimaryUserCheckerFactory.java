package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import app.feature.NMarker;

/**
 * Builds a new PrimaryUserChecker on each get(), resolving the context and device info at that
 * time.
 */
public final class PrimaryUserCheckerFactory implements n50.d_2 {

    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<NMarker> deviceInfoProvider;

    public PrimaryUserCheckerFactory(final q50.a_2<Context> contextProvider,
            final q50.a_2<NMarker> deviceInfoProvider) {
        this.contextProvider = contextProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public final Object get() {
        return new PrimaryUserChecker(contextProvider.get(),
                deviceInfoProvider.get());
    }
}

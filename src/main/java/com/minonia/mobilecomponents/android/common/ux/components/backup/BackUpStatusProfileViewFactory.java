/*
 * Dagger factory that makes a new BackUpStatusProfileView on every get(), passing it the
 * ObservableState resolved from its single provider.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup;

import app.ui.state.ObservableState;
import dagger.internal.Factory;

public final class BackUpStatusProfileViewFactory implements Factory {
    private final javax.inject.Provider<ObservableState> presenterProvider;

    public BackUpStatusProfileViewFactory(javax.inject.Provider<ObservableState> provider) {
        this.presenterProvider = provider;
    }

    @Override
    public final Object get() {
        return new BackUpStatusProfileView(this.presenterProvider.get());
    }
}

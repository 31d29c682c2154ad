package com.minonia.mobilecomponents.android.common.ux.components.backup;

import app.ui.state.ObservableState;
import n50.d_2;

/**
 * Builds a new BackUpStatusProfileView around the resolved ObservableState on every call.
 */
public final class BackUpStatusProfileViewFactory implements d_2 {
    private final q50.a_2<ObservableState> presenterProvider;

    public BackUpStatusProfileViewFactory(q50.a_2<ObservableState> provider) {
        this.presenterProvider = provider;
    }

    @Override
    public final Object get() {
        return new BackUpStatusProfileView(this.presenterProvider.get());
    }
}

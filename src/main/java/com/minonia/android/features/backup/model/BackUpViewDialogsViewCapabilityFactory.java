/*
 * Dagger factory that wraps the provided ObservableState in a new BackUpViewDialogsViewCapability
 * on each get() call.
 */
package com.minonia.android.features.backup.model;

import app.ui.state.ObservableState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackUpViewDialogsViewCapabilityFactory implements Factory {

    private final Provider<ObservableState> dialogsProvider;

    public BackUpViewDialogsViewCapabilityFactory(Provider<ObservableState> dialogsProvider) {
        this.dialogsProvider = dialogsProvider;
    }

    @Override
    public final Object get() {
        ObservableState dialogs = dialogsProvider.get();
        return new BackUpViewDialogsViewCapability(dialogs);
    }
}

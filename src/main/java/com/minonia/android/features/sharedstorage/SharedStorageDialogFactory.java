/*
 * Supplies SharedStorageDialogs instances through the Dagger Factory contract. Each get() call
 * pulls a DialogFactory and an AppLabelReplacer from the stored providers and builds a new
 * SharedStorageDialogs, so nothing is cached here and the providers' own scoping decides sharing.
 */
package com.minonia.android.features.sharedstorage;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedStorageDialogFactory implements Factory {
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<AppLabelReplacer> uiUtilsProvider;

    public SharedStorageDialogFactory(Provider<DialogFactory> dialogFactory, Provider<AppLabelReplacer> uiUtils) {
        this.dialogFactoryProvider = dialogFactory;
        this.uiUtilsProvider = uiUtils;
    }

    @Override
    public final Object get() {
        return new SharedStorageDialogs(this.dialogFactoryProvider.get(), this.uiUtilsProvider.get());
    }
}

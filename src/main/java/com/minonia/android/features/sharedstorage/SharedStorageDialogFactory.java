package com.minonia.android.features.sharedstorage;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import n50.d_2;
import q50.a_2;

public final class SharedStorageDialogFactory implements d_2 {
    private final a_2<DialogFactory> dialogFactoryProvider;
    private final a_2<AppLabelReplacer> uiUtilsProvider;

    public SharedStorageDialogFactory(a_2<DialogFactory> dialogFactory, a_2<AppLabelReplacer> uiUtils) {
        this.dialogFactoryProvider = dialogFactory;
        this.uiUtilsProvider = uiUtils;
    }

    @Override
    public final Object get() {
        // Both values are fetched on each call and a new SharedStorageDialogs is built every time,
        // with the DialogFactory first.
        return new SharedStorageDialogs(this.dialogFactoryProvider.get(), this.uiUtilsProvider.get());
    }
}

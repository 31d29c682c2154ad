package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.actions.UploadFileAction;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;

final class UploadBroadcastReceiverInjector implements AndroidInjector {
    private final ApplicationComponent component;

    UploadBroadcastReceiverInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object) {
        // Only the logger is injected. The object must be the receiver nested in UploadFileAction,
        // or the cast throws ClassCastException.
        ((UploadFileAction.UploadBroadcastReceiver) object).logger = (Logger) this.component.utilProvider.get();
    }
}

/*
 * Sets only the logger on an UploadFileAction.UploadBroadcastReceiver, drawing it from the
 * component's utilProvider each time inject runs; other object types fail the cast.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.actions.UploadFileAction;
import dagger.android.AndroidInjector;

final class UploadBroadcastReceiverInjector implements AndroidInjector {
    private final ApplicationComponent component;

    UploadBroadcastReceiverInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object) {
        ((UploadFileAction.UploadBroadcastReceiver) object).logger = this.component.utilProvider.get();
    }
}

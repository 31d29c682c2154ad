/*
 * Fills four members of an UpdateInstalledReceiver through the UpdateInstalledReceiverInjector
 * class in the syncdrive receiver package. Because that class has the same simple name as the
 * class declared here, it must be referenced by its full name.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.receiver.UpdateInstalledReceiver;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import dagger.android.AndroidInjector;

final class UpdateInstalledReceiverInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    UpdateInstalledReceiverInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // An object of the wrong type throws ClassCastException here, before any injection call
        // runs.
        UpdateInstalledReceiver comMinoniaAndroidUiApplicationUpdateInstalledReceiver =
                (UpdateInstalledReceiver) instance;
        com.bridato.syncdrive.android.ui.receiver.UpdateInstalledReceiverInjector.injectAppUpgradeHelper(
                comMinoniaAndroidUiApplicationUpdateInstalledReceiver,
                component.appStateProvider.get());
        com.bridato.syncdrive.android.ui.receiver.UpdateInstalledReceiverInjector.injectLogger(
                comMinoniaAndroidUiApplicationUpdateInstalledReceiver,
                component.utilProvider.get());
        com.bridato.syncdrive.android.ui.receiver.UpdateInstalledReceiverInjector.injectPreferencesStore(
                comMinoniaAndroidUiApplicationUpdateInstalledReceiver,
                component.preferenceStoreProvider.get());
        // The package-replace handler comes from the static createTextHelper method with the
        // component, called once per inject rather than taken from a provider field.
        com.bridato.syncdrive.android.ui.receiver.UpdateInstalledReceiverInjector.injectPackageReplaceHandler(
                comMinoniaAndroidUiApplicationUpdateInstalledReceiver,
                ApplicationComponentImpl.createTextHelper(component));
    }
}

/*
 * Sets a DeviceSecureWarningActivity's two fields: a dialog factory from a component provider and
 * a private-folder analytics object built by the component.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.privatefolder.view.DeviceSecureWarningActivity;
import dagger.android.AndroidInjector;

final class DeviceSecureWarningActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    @Override
    public final void inject(Object activity) {
        DeviceSecureWarningActivity actual = (DeviceSecureWarningActivity) activity;
        actual.dialogFactory = this.component.dialogFactoryProvider.get();
        // createPrivateFolderAnalytics is a component method called once per inject, not a
        // provider lookup.
        actual.privateFolderAnalytics = this.component.createPrivateFolderAnalytics();
    }

    DeviceSecureWarningActivityInjector(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}

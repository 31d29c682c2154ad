/*
 * Makes the member injector for a DeviceSecureWarningActivity. create casts the argument, rejects
 * null, and returns a new DeviceSecureWarningActivityInjector that holds the shared
 * ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.privatefolder.view.DeviceSecureWarningActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class DeviceSecureWarningActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    DeviceSecureWarningActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        DeviceSecureWarningActivity deviceSecureWarningActivity = (DeviceSecureWarningActivity) object;
        // The activity is only checked, not stored. Every call returns a separate injector over
        // the same component.
        Objects.requireNonNull(deviceSecureWarningActivity);
        return new DeviceSecureWarningActivityInjector(appComponent);
    }
}

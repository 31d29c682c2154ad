/*
 * Makes the member injector for a WaitForWifiService. create casts and null-checks the service,
 * then returns a new WaitForWifiServiceInjector that holds only the ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class WaitForWifiServiceInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    WaitForWifiServiceInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        WaitForWifiService waitForWifiService = (WaitForWifiService) object;
        // The service is validated and then discarded, because the injector needs only the
        // component.
        Objects.requireNonNull(waitForWifiService);
        return new WaitForWifiServiceInjector(appComponent);
    }
}

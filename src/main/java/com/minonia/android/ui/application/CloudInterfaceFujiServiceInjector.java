package com.minonia.android.ui.application;

import com.minonia.android.features.printservice.sdk.fuji.CloudInterfaceFujiService;
import com.minonia.android.features.printservice.sdk.fuji.CloudInterfaceFujiServiceMembersInjector;

import dagger.android.AndroidInjector;

final class CloudInterfaceFujiServiceInjector implements AndroidInjector {

    private final ApplicationComponent component;

    CloudInterfaceFujiServiceInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    /**
     * The instance must be a CloudInterfaceFujiService or the first cast throws. The log is
     * injected before the print client, and each is resolved at injection time.
     */
    @Override
    public final void inject(Object instance) {
        CloudInterfaceFujiServiceMembersInjector.injectLog((CloudInterfaceFujiService) instance,
                component.utilProvider.get());
        CloudInterfaceFujiServiceMembersInjector.injectFujiPrint((CloudInterfaceFujiService) instance,
                component.fujiPrintProvider.get());
    }
}

/*
 * Sets two members of a CloudInterfaceFujiService from providers held by the application
 * component: a logger from utilProvider and a holder from fujiPrintProvider. Both are set through
 * static CloudInterfaceFujiMembersInjector calls.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.printservice.sdk.fuji.CloudInterfaceFujiService;
import com.minonia.android.features.printservice.sdk.fuji.CloudInterfaceFujiMembersInjector;

import dagger.android.AndroidInjector;

final class CloudInterfaceFujiServiceInjector implements AndroidInjector {

    private final ApplicationComponent component;

    CloudInterfaceFujiServiceInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Casting throws ClassCastException if inject is handed any other type. Each value is
        // taken from its provider at the moment inject runs, not when this injector is built.
        CloudInterfaceFujiMembersInjector.injectLogger((CloudInterfaceFujiService) instance,
                component.utilProvider.get());
        CloudInterfaceFujiMembersInjector.injectHolder((CloudInterfaceFujiService) instance,
                component.fujiPrintProvider.get());
    }
}

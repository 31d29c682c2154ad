/*
 * Fills the logger and handler-factory members of a CloudInterfaceService from the application
 * component's providers, with one get() per member on each inject call.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.printservice.sdk.CloudInterfaceService;
import com.minonia.android.features.printservice.sdk.CloudInterfaceServiceMembersInjector;

import dagger.android.AndroidInjector;

final class CloudInterfaceServiceInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    CloudInterfaceServiceInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException for any object that is not a CloudInterfaceService,
        // before either member is set.
        CloudInterfaceService comMinoniaAndroidFeaturesPrintserviceSdkCloudInterfaceService =
                (CloudInterfaceService) instance;
        CloudInterfaceServiceMembersInjector.injectLogger(
                comMinoniaAndroidFeaturesPrintserviceSdkCloudInterfaceService,
                component.utilProvider.get());
        // Each inject call asks the provider again, so whether services share one handler holder
        // depends on what that provider returns per call.
        CloudInterfaceServiceMembersInjector.injectHandlerFactory(
                comMinoniaAndroidFeaturesPrintserviceSdkCloudInterfaceService,
                component.cloudInterfaceHandlerHolderProvider.get());
    }
}

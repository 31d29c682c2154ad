package com.minonia.android.ui.application;

import com.minonia.android.features.printservice.sdk.CloudInterfaceHandlerHolder;
import com.minonia.android.features.printservice.sdk.CloudInterfaceService;
import com.minonia.android.features.printservice.sdk.CloudInterfaceServiceMembersInjector;
import com.minonia.android.util.Logger;

import dagger.android.AndroidInjector;

/**
 * Injects the logger and handler holder into a CloudInterfaceService. The cast in inject throws
 * ClassCastException for any other object.
 */
final class CloudInterfaceServiceInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    CloudInterfaceServiceInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        CloudInterfaceService comMinoniaAndroidFeaturesPrintserviceSdkCloudInterfaceService =
                (CloudInterfaceService) instance;
        CloudInterfaceServiceMembersInjector.injectLogger(
                comMinoniaAndroidFeaturesPrintserviceSdkCloudInterfaceService,
                (Logger) component.utilProvider.get());
        // The holder is requested from its provider on every inject call. Whether services share
        // one holder depends on what that provider returns.
        CloudInterfaceServiceMembersInjector.injectHandlerFactory(
                comMinoniaAndroidFeaturesPrintserviceSdkCloudInterfaceService,
                (CloudInterfaceHandlerHolder) component.cloudInterfaceHandlerHolderProvider.get());
    }
}

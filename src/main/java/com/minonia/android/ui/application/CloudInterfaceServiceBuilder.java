/*
 * A factory that returns a new CloudInterfaceServiceInjector, bound to the shared component, on
 * every create call.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.printservice.sdk.CloudInterfaceService;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class CloudInterfaceServiceBuilder implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    CloudInterfaceServiceBuilder(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * The cast rejects other types with ClassCastException and requireNonNull rejects null; the
     * service object only gates creation and is not kept.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        Objects.requireNonNull((CloudInterfaceService) obj);
        return new CloudInterfaceServiceInjector(this.component);
    }
}

/*
 * For each RestoreForeGroundService, hands out a RestoreForeGroundServiceInjector built from the
 * shared ApplicationComponent, after a null check on the service.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.restore.RestoreForeGroundService;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class RestoreForeGroundServiceInjectorFactory implements AndroidInjector.Factory<RestoreForeGroundService> {
    private final ApplicationComponent component;

    RestoreForeGroundServiceInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<RestoreForeGroundService> create(RestoreForeGroundService restoreForeGroundService) {
        // The service reference is checked and then dropped; only the component reaches the
        // injector.
        Objects.requireNonNull(restoreForeGroundService);
        return new RestoreForeGroundServiceInjector(this.component);
    }
}

/*
 * Creates the injector for a StorageUsageFragment. It passes the fragment itself and the
 * component's compatUtils field into StorageUsageInjector, alongside the component.
 */
package com.minonia.android.ui.application;

import app.layout.CompatUtils;
import dagger.android.AndroidInjector;
import storageusage.StorageUsageFragment;

import java.util.Objects;

final class ExtraArgsInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ExtraArgsInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        StorageUsageFragment input = (StorageUsageFragment) instance;
        // A null fragment stops here, before any injector is built around it.
        Objects.requireNonNull(input);
        return new StorageUsageInjector(this.component, this.component.compatUtils, input);
    }
}

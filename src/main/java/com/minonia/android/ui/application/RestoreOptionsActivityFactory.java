/*
 * Builds, per activity, a lambda injector that first runs the component's base-activity injection
 * and then passes seven bindings to RestoreOptionsActivityFieldInjector.inject in a single call.
 * The activity given to create is only null-checked, and the lambda fills whichever activity its
 * inject receives.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityFieldInjector;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Builds the injector of a RestoreOptionsActivity: the members of its base classes, then its own.
 */
final class RestoreOptionsActivityFactory implements AndroidInjector.Factory<RestoreOptionsActivity> {
    private final ApplicationComponentImpl component;

    RestoreOptionsActivityFactory(final ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<RestoreOptionsActivity> create(final RestoreOptionsActivity instance) {
        Objects.requireNonNull(instance);
        return activity -> {
            component.injectBaseActivityMembers(activity);
            // All seven values are resolved together on each inject call, after the base members
            // are already set.
            RestoreOptionsActivityFieldInjector.inject(activity, component.analytics2Binding.get(), component.loggerBinding.get(),
                    component.appLabelReplacerBinding.get(), component.signatureVerifierBinding.get(),
                    component.notificationFacadeBinding.get(), component.fontUtilBinding.get(), component.fontNamesBinding.get());
        };
    }
}

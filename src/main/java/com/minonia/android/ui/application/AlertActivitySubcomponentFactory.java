/*
 * Turns an AlertActivity into its member injector: create casts the instance, rejects null, and
 * returns a new AlertActivityMembersInjector bound to the shared ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class AlertActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    AlertActivitySubcomponentFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        AlertActivity annotatedInstance = (AlertActivity) instance;
        // The instance is only checked, never passed on; the injector receives just the component.
        Objects.requireNonNull(annotatedInstance);
        return new AlertActivityMembersInjector(component);
    }
}

/*
 * Turns a BackupActionActivity into its member injector: create casts the instance, rejects null,
 * and returns a new BackupActionActivityMembersInjector bound to the shared ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.BackupActionActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class BackupActionActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    BackupActionActivitySubcomponentFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A wrong type fails here with ClassCastException; null passes the cast and is caught by
        // requireNonNull on the next line.
        BackupActionActivity annotatedInstance = (BackupActionActivity) instance;
        Objects.requireNonNull(annotatedInstance);
        return new BackupActionActivityMembersInjector(component);
    }
}

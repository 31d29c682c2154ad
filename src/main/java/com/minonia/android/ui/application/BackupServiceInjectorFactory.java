/*
 * Each call to create returns a new BackupServiceInjector bound to the same ApplicationComponent.
 * The service argument is checked but not kept.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.backup.BackupService;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class BackupServiceInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    @Override
    public final AndroidInjector create(Object service) {
        // A null argument throws NullPointerException and a non-BackupService throws
        // ClassCastException, so a bad argument never yields an injector.
        Objects.requireNonNull((BackupService) service);
        return new BackupServiceInjector(this.component);
    }

    BackupServiceInjectorFactory(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}

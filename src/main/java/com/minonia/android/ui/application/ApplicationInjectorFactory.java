package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.application.AbstractSyncDriveActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * The Android injector factory of the application: its injector injects the application as the component's
 * {@code inject(InjectionTarget)} does.
 */
final class ApplicationInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    ApplicationInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // This only checks the argument: a wrong type throws ClassCastException and null throws
        // NullPointerException. The returned injector is built from the component alone.
        Objects.requireNonNull((AbstractSyncDriveActivity) obj);
        return instance -> component.injectApplication((AbstractSyncDriveActivity) instance);
    }
}

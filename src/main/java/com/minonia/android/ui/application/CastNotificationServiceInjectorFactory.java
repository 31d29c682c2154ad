/*
 * Supplies the Dagger injector for a CastNotificationService. create only validates its argument
 * and returns a new injector holding the shared component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.cast.CastNotificationService;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class CastNotificationServiceInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    CastNotificationServiceInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // The cast rejects other types and requireNonNull rejects null. The service itself is not
        // passed on.
        Objects.requireNonNull((CastNotificationService) obj);
        return new CastNotificationServiceInjector(this.component);
    }
}

/*
 * Supplies the Dagger injector for a DisclosureActivity. Each create call returns a new
 * DisclosureActivityInjector that carries only the shared component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.permission.activities.DisclosureActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class DisclosureActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    DisclosureActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // A null argument throws NullPointerException and a wrong type throws ClassCastException.
        // Beyond this check, the activity is not used.
        Objects.requireNonNull((DisclosureActivity) obj);
        return new DisclosureActivityInjector(this.component);
    }
}

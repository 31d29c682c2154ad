/*
 * Supplies the injector for a NotificationActionActivity. create validates its argument and
 * returns a new injector that carries only the shared component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.notification.actionservice.NotificationActionActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class NotificationActionActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    NotificationActionActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // A wrong type or null fails here with ClassCastException or NullPointerException. The
        // activity itself is not passed on.
        Objects.requireNonNull((NotificationActionActivity) obj);
        return new NotificationActionActivityInjector(this.component);
    }
}

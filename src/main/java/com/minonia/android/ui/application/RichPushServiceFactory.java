/*
 * Makes a RichPushServiceInjector for a RichPushService, passing only the shared component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.analytics.push.RichPushService;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class RichPushServiceFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    RichPushServiceFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A wrong type fails the cast with ClassCastException and null fails requireNonNull, so no
        // injector is returned in either case.
        Objects.requireNonNull((RichPushService) instance);
        return new RichPushServiceInjector(this.component);
    }
}

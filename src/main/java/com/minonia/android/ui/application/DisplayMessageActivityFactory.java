/*
 * Makes a DisplayMessageActivityMembersInjector for a DisplayMessageActivity. Only the shared
 * component is handed to the injector.
 */
package com.minonia.android.ui.application;

import com.minonia.android.messaging.ui.DisplayMessageActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class DisplayMessageActivityFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    DisplayMessageActivityFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // Other types fail the cast with ClassCastException and null fails requireNonNull. The
        // checked instance is then dropped.
        Objects.requireNonNull((DisplayMessageActivity) instance);
        return new DisplayMessageActivityMembersInjector(this.component);
    }
}

/*
 * Builds a WebPageActivityMembersInjector from the stored component. The argument must be a
 * non-null WebPageActivity, or the cast or requireNonNull throws; it is otherwise unused.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.WebPageActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class WebPageActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    WebPageActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        Objects.requireNonNull((WebPageActivity) instance);
        return new WebPageActivityMembersInjector(this.component);
    }
}

/*
 * Makes a UiPreferencesActivityMembersInjector for a UiPreferencesActivity once the instance is
 * checked.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.settings.uipreferences.UiPreferencesActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class UiPreferencesActivityFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    UiPreferencesActivityFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // Other types fail the cast with ClassCastException and null fails requireNonNull. The
        // injector receives only the shared component.
        Objects.requireNonNull((UiPreferencesActivity) instance);
        return new UiPreferencesActivityMembersInjector(this.component);
    }
}

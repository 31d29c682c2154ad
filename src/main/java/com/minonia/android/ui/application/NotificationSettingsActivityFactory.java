/*
 * Produces a NotificationSettingsActivityInjector for a NotificationSettingsActivity after the
 * type and null check.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.NotificationSettingsActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class NotificationSettingsActivityFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    NotificationSettingsActivityFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // Casting rejects other types and requireNonNull rejects null. After that, the stored
        // component is passed on as an ApplicationComponent rather than as the implementation
        // type.
        Objects.requireNonNull((NotificationSettingsActivity) instance);
        return new NotificationSettingsActivityInjector((ApplicationComponent) this.component);
    }
}

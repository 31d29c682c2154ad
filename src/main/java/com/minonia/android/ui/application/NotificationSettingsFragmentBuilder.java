/*
 * A factory that creates a new NotificationSettingsFragmentInjector on the shared component
 * whenever create is called with a NotificationSettingsFragment.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class NotificationSettingsFragmentBuilder implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    NotificationSettingsFragmentBuilder(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * The cast rejects other types, requireNonNull rejects null, and the fragment is only checked,
     * never passed to the injector.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        Objects.requireNonNull((NotificationSettingsFragment) obj);
        return new NotificationSettingsFragmentInjector(this.component);
    }
}

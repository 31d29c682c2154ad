/*
 * Produces a StoriesLocationReminderFragmentMembersInjector for a StoriesLocationReminderFragment,
 * handing it only the shared component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.StoriesLocationReminderFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class StoriesLocationReminderFragmentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    StoriesLocationReminderFragmentFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // The cast rejects other types with ClassCastException and requireNonNull rejects null.
        // The fragment is not passed to the injector.
        Objects.requireNonNull((StoriesLocationReminderFragment) instance);
        return new StoriesLocationReminderFragmentMembersInjector(this.component);
    }
}

/*
 * Checks for a TaggingSettingsFragment and returns a SpmTaggingFragmentMembersInjector holding
 * only the shared component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tagging.spm.ui.fragments.TaggingSettingsFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SpmFragmentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    SpmFragmentFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A wrong type throws ClassCastException and null throws NullPointerException before any
        // injector is created.
        Objects.requireNonNull((TaggingSettingsFragment) instance);
        return new SpmTaggingFragmentMembersInjector(this.component);
    }
}

/*
 * Creates a TaggingOptInFragmentInjector from the stored component. The fragment argument serves
 * only as a check: a wrong type throws ClassCastException, null throws NullPointerException, and
 * it goes no further.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tagging.spm.ui.fragments.TaggingOptInFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class TaggingOptInFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    TaggingOptInFragmentInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        Objects.requireNonNull((TaggingOptInFragment) instance);
        return new TaggingOptInFragmentInjector(this.component);
    }
}

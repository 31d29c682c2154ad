/*
 * Makes the TaggingEmbeddedSettingFragment injector. A wrong type fails at the cast and null fails
 * at requireNonNull, and the injector is built from the component alone, without the fragment.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tagging.spm.ui.fragments.TaggingEmbeddedSettingFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class TaggingEmbeddedSettingFragmentInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponentImpl component;

    TaggingEmbeddedSettingFragmentInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object f) {
        Objects.requireNonNull((TaggingEmbeddedSettingFragment) f);
        return new TaggingEmbeddedSettingFragmentMembersInjector(component);
    }
}

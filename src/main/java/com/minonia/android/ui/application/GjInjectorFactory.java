/*
 * For each HowToBackUpFragment, returns a GjFragmentMembersInjector built from the shared
 * ApplicationComponent; the fragment is only null-checked.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import app.backup.settings.HowToBackUpFragment;

import java.util.Objects;

final class GjInjectorFactory implements AndroidInjector.Factory<HowToBackUpFragment> {
    private final ApplicationComponent component;

    GjInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<HowToBackUpFragment> create(HowToBackUpFragment howToBackUpFragment) {
        Objects.requireNonNull(howToBackUpFragment);
        // Only the component is passed in, so nothing built here is tied to this particular
        // fragment.
        return new GjFragmentMembersInjector(this.component);
    }
}

/*
 * For each PersonSearchFragment, returns a PersonSearchFragmentInjector built from the shared
 * ApplicationComponent alone, after a null check on the fragment.
 */
package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.PersonSearchFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class PersonSearchFragmentInjectorFactory implements AndroidInjector.Factory<PersonSearchFragment> {
    private final ApplicationComponent component;

    PersonSearchFragmentInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<PersonSearchFragment> create(PersonSearchFragment personSearchFragment) {
        Objects.requireNonNull(personSearchFragment);
        // The fragment is not passed along, so the injector gets nothing from this call except the
        // component.
        return new PersonSearchFragmentInjector(this.component);
    }
}

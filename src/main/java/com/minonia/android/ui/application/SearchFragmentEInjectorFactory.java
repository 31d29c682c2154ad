package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.PersonSearchFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Builds the injector for PersonSearchFragment. The fragment passed in is only null-checked and
 * never kept.
 */
final class SearchFragmentEInjectorFactory implements AndroidInjector.Factory<PersonSearchFragment> {
    private final ApplicationComponent component;

    SearchFragmentEInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<PersonSearchFragment> create(PersonSearchFragment personSearchFragment) {
        // A null fragment fails here with NullPointerException before any injector exists.
        Objects.requireNonNull(personSearchFragment);
        return new SearchFragmentInjector2(this.component);
    }
}

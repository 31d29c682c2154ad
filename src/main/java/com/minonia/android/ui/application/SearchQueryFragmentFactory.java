package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.SearchQueryFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Produces a SearchQueryFragment injector that holds only the component, not the fragment.
 */
final class SearchQueryFragmentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    SearchQueryFragmentFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // Wrong types fail the cast with ClassCastException. Null fails requireNonNull.
        Objects.requireNonNull((SearchQueryFragment) obj);
        return new SearchQueryFragmentMembersInjector(this.component);
    }
}

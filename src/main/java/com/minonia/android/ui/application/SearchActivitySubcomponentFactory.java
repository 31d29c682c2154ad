/*
 * Returns a new SearchActivityMembersInjector on each call, built from the stored component alone.
 */
package com.minonia.android.ui.application;

import com.minonia.android.search.ui.activities.SearchActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Creates the injector of a SearchActivity (SearchActivityMembersInjector).
 */
final class SearchActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    SearchActivitySubcomponentFactory(final ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(final Object instance) {
        // The cast rejects other types with ClassCastException and requireNonNull rejects null.
        // The checked activity is then dropped.
        Objects.requireNonNull((SearchActivity) instance);
        return new SearchActivityMembersInjector(component);
    }
}

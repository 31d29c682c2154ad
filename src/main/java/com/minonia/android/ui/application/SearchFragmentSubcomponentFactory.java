/*
 * Checks that the seed is a non-null SearchFragment and returns a new SearchFragmentInjector built
 * from the stored component on each create call.
 */
package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.SearchFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class SearchFragmentSubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  SearchFragmentSubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // Wrong seed types throw ClassCastException; null throws NullPointerException.
    Objects.requireNonNull((SearchFragment) seedInstance);
    return new SearchFragmentInjector(component);
  }
}

/*
 * Builds a new SearchFragmentMembersInjector from the held component per create() call; the
 * fragment passed in is only cast and null-checked, so a wrong type or null throws.
 */
package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.SearchFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class SearchFragmentInjectorFactory
  implements AndroidInjector.Factory {
  private final ApplicationComponent component;

  SearchFragmentInjectorFactory(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final AndroidInjector create(Object paramObject) {
    Objects.requireNonNull((SearchFragment) paramObject);
    return new SearchFragmentMembersInjector(component);
  }
}

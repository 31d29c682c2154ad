/*
 * Returns a fresh SearchEmbeddedFragmentMembersInjector for the application component after
 * confirming the argument is a non-null SearchEmbeddedFragment.
 */
package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.SearchEmbeddedFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SearchEmbeddedFragmentInjectorFactory implements AndroidInjector.Factory {
  private final ApplicationComponentImpl component;

  SearchEmbeddedFragmentInjectorFactory(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Null throws NullPointerException and any other type throws ClassCastException. The argument
    // is not passed on to the injector.
    Objects.requireNonNull((SearchEmbeddedFragment) instance);
    return new SearchEmbeddedFragmentMembersInjector(component);
  }
}

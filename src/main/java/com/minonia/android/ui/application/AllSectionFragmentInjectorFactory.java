/*
 * Returns a new AllSectionFragmentInjector bound to the application component after checking that
 * the argument is a non-null AllSectionFragment.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.AllSectionFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class AllSectionFragmentInjectorFactory implements AndroidInjector.Factory {
  private final ApplicationComponentImpl component;

  AllSectionFragmentInjectorFactory(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // The fragment is only checked. The injector receives just the component, so each call builds
    // an independent one.
    Objects.requireNonNull((AllSectionFragment) instance);
    return new AllSectionFragmentInjector(component);
  }
}

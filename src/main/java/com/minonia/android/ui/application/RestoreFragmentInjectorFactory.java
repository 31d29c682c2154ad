/*
 * Returns a new RestoreFragmentInjector over the held component on each create() call; the
 * argument is only checked, throwing ClassCastException for a non-RestoreFragment and
 * NullPointerException for null.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.RestoreFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class RestoreFragmentInjectorFactory
  implements AndroidInjector.Factory {
  private final ApplicationComponent component;

  RestoreFragmentInjectorFactory(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final AndroidInjector create(Object paramObject) {
    Objects.requireNonNull((RestoreFragment) paramObject);
    return new RestoreFragmentInjector(component);
  }
}

package com.minonia.android.ui.application;

import com.minonia.android.features.welbevik.view.WelbeVikActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Checks that the seed is a non-null WelbeVikActivity and returns a new WelbeVikActivityInjector
 * built from the stored component; the seed is not passed on.
 */
final class WelbeVikActivitySubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  WelbeVikActivitySubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // Wrong seed types throw ClassCastException; null throws NullPointerException.
    Objects.requireNonNull((WelbeVikActivity) seedInstance);
    return new WelbeVikActivityInjector(component);
  }
}

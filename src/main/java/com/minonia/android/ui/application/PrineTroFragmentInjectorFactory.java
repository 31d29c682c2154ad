package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import app.prinetro.ui.PrineTroFragment;

import java.util.Objects;

final class PrineTroFragmentInjectorFactory implements AndroidInjector.Factory {
  private final ApplicationComponentImpl component;

  PrineTroFragmentInjectorFactory(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Only a PrineTroFragment passes the cast, and null is rejected. Each call returns a new
    // injector.
    Objects.requireNonNull((PrineTroFragment) instance);
    return new PrineTroFragmentInjector(component);
  }
}

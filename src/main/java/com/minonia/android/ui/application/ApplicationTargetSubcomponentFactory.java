package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import app.provider5.SlideShowFragment;

import java.util.Objects;

final class ApplicationTargetSubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  ApplicationTargetSubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  /**
   * The seed must be a non-null SlideShowFragment, and SlideShowFragmentInjector is built from the
   * component alone.
   */
  @Override
  public AndroidInjector create(Object seedInstance) {
    Objects.requireNonNull((SlideShowFragment) seedInstance);
    return new SlideShowFragmentInjector(component);
  }
}

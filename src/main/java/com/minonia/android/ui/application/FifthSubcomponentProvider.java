package com.minonia.android.ui.application;

import javax.inject.Provider;

final class FifthSubcomponentProvider
    implements Provider<Object> {
  final ApplicationComponent component;

  FifthSubcomponentProvider(ApplicationComponent component) {
    this.component = component;
  }

  /**
   * Each call returns a new ScreenInjectorFactory bound to component.applicationComponent.
   */
  @Override
  public Object get() {
    return new ScreenInjectorFactory(component.applicationComponent);
  }
}

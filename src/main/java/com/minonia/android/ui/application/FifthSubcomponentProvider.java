package com.minonia.android.ui.application;

import providers.InstanceProvider;

final class FifthSubcomponentProvider
    implements InstanceProvider<Object> {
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

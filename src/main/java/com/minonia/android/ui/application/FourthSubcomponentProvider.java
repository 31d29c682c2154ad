package com.minonia.android.ui.application;

import providers.InstanceProvider;

final class FourthSubcomponentProvider
    implements InstanceProvider<Object> {
  final ApplicationComponent component;

  FourthSubcomponentProvider(ApplicationComponent component) {
    this.component = component;
  }

  /**
   * Each call returns a new FeatureInjectorFactory bound to component.applicationComponent.
   */
  @Override
  public Object get() {
    return new FeatureInjectorFactory(component.applicationComponent);
  }
}

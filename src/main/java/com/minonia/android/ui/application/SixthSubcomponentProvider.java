package com.minonia.android.ui.application;

import providers.InstanceProvider;

final class SixthSubcomponentProvider
    implements InstanceProvider<Object> {
  final ApplicationComponent component;

  SixthSubcomponentProvider(ApplicationComponent component) {
    this.component = component;
  }

  /**
   * Each call returns a new CoroutineInjectorFactory bound to component.applicationComponent.
   */
  @Override
  public Object get() {
    return new CoroutineInjectorFactory(component.applicationComponent);
  }
}

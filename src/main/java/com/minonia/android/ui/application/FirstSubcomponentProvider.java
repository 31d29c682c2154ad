package com.minonia.android.ui.application;

import providers.InstanceProvider;

final class FirstSubcomponentProvider
    implements InstanceProvider<Object> {
  final ApplicationComponent component;

  FirstSubcomponentProvider(ApplicationComponent component) {
    this.component = component;
  }

  /**
   * Each call returns a new V1SubcomponentFactory bound to component.applicationComponent.
   */
  @Override
  public Object get() {
    return new V1SubcomponentFactory(component.applicationComponent);
  }
}

package com.minonia.android.ui.application;

import providers.InstanceProvider;

final class ThirdSubcomponentProvider
    implements InstanceProvider<Object> {
  final ApplicationComponent component;

  ThirdSubcomponentProvider(ApplicationComponent component) {
    this.component = component;
  }

  /**
   * Each call returns a new factory created from component.applicationComponent, not from the
   * component held here.
   */
  @Override
  public Object get() {
    return new CloudInterfaceServiceBuilder(component.applicationComponent);
  }
}

package com.minonia.android.ui.application;

import provision.SourceProvider;

final class ComponentInjectorFactoryProvider
  implements SourceProvider<Object> {
  final ApplicationComponent component;

  ComponentInjectorFactoryProvider(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final Object get() {
    // Every call builds a new ComponentInjectorFactory from applicationInstance. Nothing is cached
    // here.
    return new ComponentInjectorFactory(component.applicationInstance);
  }
}

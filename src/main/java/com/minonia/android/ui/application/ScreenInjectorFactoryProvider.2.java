package com.minonia.android.ui.application;

import provision.SourceProvider;

final class ScreenInjectorFactoryProvider
  implements SourceProvider<Object> {
  final ApplicationComponent component;

  ScreenInjectorFactoryProvider(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final Object get() {
    // Every call builds a new ScreenInjectorFactory from applicationInstance. Nothing is cached
    // here.
    return new ScreenInjectorFactory(component.applicationInstance);
  }
}

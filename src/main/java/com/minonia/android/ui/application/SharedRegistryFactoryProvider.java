package com.minonia.android.ui.application;

import provision.SourceProvider;

final class SharedRegistryFactoryProvider
  implements SourceProvider<Object> {
  final ApplicationComponent component;

  SharedRegistryFactoryProvider(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final Object get() {
    // Every call builds a new SharedRegistryFactory from applicationInstance. Nothing is cached
    // here.
    return new SharedRegistryFactory(component.applicationInstance);
  }
}

package com.minonia.android.ui.application;

import provision.SourceProvider;

final class SupportActivityInjectorFactoryProvider
  implements SourceProvider<Object> {
  final ApplicationComponent component;

  SupportActivityInjectorFactoryProvider(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final Object get() {
    // Every call builds a new SupportActivityInjectorFactory from applicationInstance. Nothing is
    // cached between calls.
    return new SupportActivityInjectorFactory(component.applicationInstance);
  }
}

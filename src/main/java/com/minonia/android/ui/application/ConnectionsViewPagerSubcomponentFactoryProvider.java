package com.minonia.android.ui.application;

import provision.SourceProvider;

final class ConnectionsViewPagerSubcomponentFactoryProvider
  implements SourceProvider<Object> {
  final ApplicationComponent component;

  ConnectionsViewPagerSubcomponentFactoryProvider(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final Object get() {
    // Every call builds a new ConnectionsViewPagerSubcomponentFactory from applicationInstance.
    // Nothing is cached between calls.
    return new ConnectionsViewPagerSubcomponentFactory(component.applicationInstance);
  }
}

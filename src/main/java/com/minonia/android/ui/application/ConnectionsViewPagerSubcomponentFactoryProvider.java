/*
 * Produces a ConnectionsViewPagerSubcomponentFactory whenever get() is called, each time a new
 * object built from the held component's applicationInstance, with no caching across calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ConnectionsViewPagerSubcomponentFactoryProvider
  implements Provider<Object> {
  final ApplicationComponent component;

  ConnectionsViewPagerSubcomponentFactoryProvider(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final Object get() {
    return new ConnectionsViewPagerSubcomponentFactory(component.applicationInstance);
  }
}

/*
 * Returns a fresh Id3ActivitySubcomponentFactory per get() call, passing it the
 * applicationInstance read from the component this provider was constructed with.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class Id3ActivitySubcomponentFactoryProvider
  implements Provider<Object> {
  final ApplicationComponent component;

  Id3ActivitySubcomponentFactoryProvider(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final Object get() {
    return new Id3ActivitySubcomponentFactory(component.applicationInstance);
  }
}

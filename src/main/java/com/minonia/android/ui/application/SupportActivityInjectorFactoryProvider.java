/*
 * Each get() call constructs a separate SupportActivityInjectorFactory from the
 * applicationInstance held by the component given at construction.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SupportActivityInjectorFactoryProvider
  implements Provider<Object> {
  final ApplicationComponent component;

  SupportActivityInjectorFactoryProvider(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final Object get() {
    return new SupportActivityInjectorFactory(component.applicationInstance);
  }
}

/*
 * Hands out an ApplicationTargetSubcomponentFactory built from the component's
 * applicationInstance, creating a fresh one on every get() call instead of reusing an earlier
 * instance.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ApplicationTargetSubcomponentFactoryProvider
  implements Provider<Object> {
  final ApplicationComponent component;

  ApplicationTargetSubcomponentFactoryProvider(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final Object get() {
    return new ApplicationTargetSubcomponentFactory(component.applicationInstance);
  }
}

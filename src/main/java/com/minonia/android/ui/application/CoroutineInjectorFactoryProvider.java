/*
 * Wraps an ApplicationComponent as a javax.inject Provider whose get hands out
 * CoroutineInjectorFactory instances typed only as Object.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class CoroutineInjectorFactoryProvider
    implements Provider<Object> {
  final ApplicationComponent component;

  CoroutineInjectorFactoryProvider(ApplicationComponent component) {
    this.component = component;
  }

  /**
   * Each call returns a new CoroutineInjectorFactory bound to component.applicationComponent.
   */
  @Override
  public Object get() {
    return new CoroutineInjectorFactory(component.applicationComponent);
  }
}

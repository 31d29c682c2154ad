/*
 * Supplies a new WebPageActivityInjectorFactory, built from the component's provider field, on
 * every get() call, so no factory is cached between calls.
 */
package com.minonia.android.ui.application;

final class DependencyProvider implements javax.inject.Provider<Object> {
  final ApplicationComponentImpl component;

  DependencyProvider(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final Object get() {
    return new WebPageActivityInjectorFactory(component.provider);
  }
}

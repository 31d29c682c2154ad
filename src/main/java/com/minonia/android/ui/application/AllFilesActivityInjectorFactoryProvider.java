/*
 * Returns a new AllFilesActivityInjectorFactory, built from the component's applicationComponent
 * field, on every get call, so no two calls share one factory.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class AllFilesActivityInjectorFactoryProvider
    implements Provider<Object> {
  final ApplicationComponent component;

  AllFilesActivityInjectorFactoryProvider(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new AllFilesActivityInjectorFactory(component.applicationComponent);
  }
}

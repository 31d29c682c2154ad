/*
 * Returns a new PermissionActivityInjectorFactory from every get(), bound to the component's
 * subcomponentFactory.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class PermissionActivityInjectorFactoryProvider
  implements Provider<Object>
{
  final ApplicationComponent component;
  
  PermissionActivityInjectorFactoryProvider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final Object get()
  {
    // The factory is not cached, so each caller receives a distinct object.
    return new PermissionActivityInjectorFactory(component.subcomponentFactory);
  }
}

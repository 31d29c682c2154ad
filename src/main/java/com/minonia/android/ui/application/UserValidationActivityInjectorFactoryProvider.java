/*
 * Creates a new UserValidationActivityInjectorFactory on each get(), wrapping the component's
 * subcomponentFactory.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class UserValidationActivityInjectorFactoryProvider
  implements Provider<Object>
{
  final ApplicationComponent component;
  
  UserValidationActivityInjectorFactoryProvider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final Object get()
  {
    // No caching; each caller receives its own factory object.
    return new UserValidationActivityInjectorFactory(component.subcomponentFactory);
  }
}

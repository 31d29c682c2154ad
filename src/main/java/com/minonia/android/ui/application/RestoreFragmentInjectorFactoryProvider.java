/*
 * Serves a new RestoreFragmentInjectorFactory each time get() is called, passing the component's
 * subcomponentFactory.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class RestoreFragmentInjectorFactoryProvider
  implements Provider<Object>
{
  final ApplicationComponent component;
  
  RestoreFragmentInjectorFactoryProvider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final Object get()
  {
    // No instance is reused between calls.
    return new RestoreFragmentInjectorFactory(component.subcomponentFactory);
  }
}

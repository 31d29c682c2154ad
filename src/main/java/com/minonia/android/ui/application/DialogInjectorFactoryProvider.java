package com.minonia.android.ui.application;

import javax.inject.Provider;

final class DialogInjectorFactoryProvider
  implements Provider<Object>
{
  final ApplicationComponent component;
  
  DialogInjectorFactoryProvider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  /**
   * Each call builds a new factory around the shared subcomponentFactory.
   */
  @Override
  public final Object get()
  {
    return new DialogInjectorFactory(component.subcomponentFactory);
  }
}

package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ComponentInjectorFactory2Provider
  implements Provider<Object>
{
  final ApplicationComponent component;
  
  ComponentInjectorFactory2Provider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  /**
   * Returns a new factory per call, all backed by the component's subcomponentFactory.
   */
  @Override
  public final Object get()
  {
    return new ComponentInjectorFactory2(component.subcomponentFactory);
  }
}

package com.minonia.android.ui.application;

import javax.inject.Provider;

final class Fragment2InjectorFactoryProvider
  implements Provider<Object>
{
  final ApplicationComponent component;
  
  Fragment2InjectorFactoryProvider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  /**
   * Returns a fresh factory on every call, all wrapping the one subcomponentFactory.
   */
  @Override
  public final Object get()
  {
    return new Fragment2InjectorFactory(component.subcomponentFactory);
  }
}

/*
 * Provides a PrintOptionsFragmentInjectorFactory, newly built per get() from the component's
 * subcomponentFactory.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class PrintOptionsFragmentInjectorFactoryProvider
  implements Provider<Object>
{
  final ApplicationComponent component;
  
  PrintOptionsFragmentInjectorFactoryProvider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final Object get()
  {
    // subcomponentFactory is read at call time, not captured at construction.
    return new PrintOptionsFragmentInjectorFactory(component.subcomponentFactory);
  }
}

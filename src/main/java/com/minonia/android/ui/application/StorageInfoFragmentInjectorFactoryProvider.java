/*
 * Supplies a StorageInfoFragmentInjectorFactory, constructed anew per get() from the component's
 * subcomponentFactory.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class StorageInfoFragmentInjectorFactoryProvider
  implements Provider<Object>
{
  final ApplicationComponent component;
  
  StorageInfoFragmentInjectorFactoryProvider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final Object get()
  {
    // Only the component reference is stored; its field is dereferenced here on each call.
    return new StorageInfoFragmentInjectorFactory(component.subcomponentFactory);
  }
}

/*
 * Creates a PhotosFragmentInjectorFactory over the component's subcomponentFactory each time get()
 * runs.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class PhotosFragmentInjectorFactoryProvider
  implements Provider<Object>
{
  final ApplicationComponent component;
  
  PhotosFragmentInjectorFactoryProvider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final Object get()
  {
    // A new instance is made per call; none is retained here.
    return new PhotosFragmentInjectorFactory(component.subcomponentFactory);
  }
}

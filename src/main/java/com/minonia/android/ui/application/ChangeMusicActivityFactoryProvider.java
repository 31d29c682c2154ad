/*
 * Hands out a new ChangeMusicActivityFactory on every get(), built around the component's
 * subcomponentFactory.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ChangeMusicActivityFactoryProvider
  implements Provider<Object>
{
  final ApplicationComponent component;
  
  ChangeMusicActivityFactoryProvider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final Object get()
  {
    // Each call allocates a new factory; no instance is kept between calls.
    return new ChangeMusicActivityFactory(component.subcomponentFactory);
  }
}

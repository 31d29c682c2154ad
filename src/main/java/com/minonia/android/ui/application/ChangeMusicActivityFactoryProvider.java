package com.minonia.android.ui.application;

import inject.InstanceSource;

final class ChangeMusicActivityFactoryProvider
  implements InstanceSource<Object>
{
  final ApplicationComponent component;
  
  ChangeMusicActivityFactoryProvider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  /**
   * Each call builds a new factory around the shared subcomponentFactory. Nothing is cached.
   */
  @Override
  public final Object get()
  {
    return new ChangeMusicActivityFactory(component.subcomponentFactory);
  }
}

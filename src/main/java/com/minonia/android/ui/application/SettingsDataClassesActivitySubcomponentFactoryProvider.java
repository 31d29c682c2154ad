package com.minonia.android.ui.application;

import inject.InstanceSource;

final class SettingsDataClassesActivitySubcomponentFactoryProvider
  implements InstanceSource<Object>
{
  final ApplicationComponent component;
  
  SettingsDataClassesActivitySubcomponentFactoryProvider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  /**
   * Each call builds a new factory around the component's shared subcomponentFactory. Nothing is
   * cached.
   */
  @Override
  public final Object get()
  {
    return new SettingsDataClassesActivitySubcomponentFactory(component.subcomponentFactory);
  }
}

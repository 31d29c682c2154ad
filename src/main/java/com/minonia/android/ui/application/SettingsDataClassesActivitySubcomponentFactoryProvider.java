/*
 * Builds a SettingsDataClassesActivitySubcomponentFactory from the component's subcomponentFactory
 * on every get().
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SettingsDataClassesActivitySubcomponentFactoryProvider
  implements Provider<Object>
{
  final ApplicationComponent component;
  
  SettingsDataClassesActivitySubcomponentFactoryProvider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final Object get()
  {
    // Two calls yield two distinct factories, each holding whatever subcomponentFactory the
    // component had at that call.
    return new SettingsDataClassesActivitySubcomponentFactory(component.subcomponentFactory);
  }
}

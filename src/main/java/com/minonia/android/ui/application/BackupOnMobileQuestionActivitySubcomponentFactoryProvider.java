/*
 * Yields, on each get(), a new BackupOnMobileQuestionActivitySubcomponentFactory wrapping the
 * component's subcomponentFactory.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class BackupOnMobileQuestionActivitySubcomponentFactoryProvider
  implements Provider<Object>
{
  final ApplicationComponent component;
  
  BackupOnMobileQuestionActivitySubcomponentFactoryProvider(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final Object get()
  {
    // Nothing is cached; the factory is rebuilt per call from whatever subcomponentFactory the
    // component holds at that moment.
    return new BackupOnMobileQuestionActivitySubcomponentFactory(component.subcomponentFactory);
  }
}

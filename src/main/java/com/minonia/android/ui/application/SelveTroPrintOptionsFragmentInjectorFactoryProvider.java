package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SelveTroPrintOptionsFragmentInjectorFactoryProvider
    implements Provider<Object> {
  final ApplicationComponent component;

  SelveTroPrintOptionsFragmentInjectorFactoryProvider(ApplicationComponent component) {
    this.component = component;
  }

  /**
   * Each call returns a new SelveTroPrintOptionsFragmentInjectorFactory bound to
   * component.applicationComponent.
   */
  @Override
  public Object get() {
    return new SelveTroPrintOptionsFragmentInjectorFactory(component.applicationComponent);
  }
}

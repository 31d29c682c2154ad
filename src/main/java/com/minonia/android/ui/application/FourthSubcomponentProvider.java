/*
 * Returns a new FeatureInjectorFactory, built from the component's applicationComponent field, on
 * every get call.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class FourthSubcomponentProvider
    implements Provider<Object> {
  final ApplicationComponent component;

  FourthSubcomponentProvider(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new FeatureInjectorFactory(component.applicationComponent);
  }
}

/*
 * Returns a new V1SubcomponentFactory, built from the component's applicationComponent field, on
 * every get call.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class FirstSubcomponentProvider
    implements Provider<Object> {
  final ApplicationComponent component;

  FirstSubcomponentProvider(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new V1SubcomponentFactory(component.applicationComponent);
  }
}

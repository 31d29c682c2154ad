/*
 * Returns a new CloudInterfaceServiceBuilder, built from the component's applicationComponent
 * field, on every get call.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ThirdSubcomponentProvider
    implements Provider<Object> {
  final ApplicationComponent component;

  ThirdSubcomponentProvider(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new CloudInterfaceServiceBuilder(component.applicationComponent);
  }
}

/*
 * Returns a new StoryItemDataViewFragmentSubcomponentFactory, built from the component's
 * applicationComponent field, on every get call.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SecondSubcomponentProvider
    implements Provider<Object> {
  final ApplicationComponent component;

  SecondSubcomponentProvider(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new StoryItemDataViewFragmentSubcomponentFactory(component.applicationComponent);
  }
}

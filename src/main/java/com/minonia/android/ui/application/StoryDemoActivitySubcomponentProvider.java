/*
 * Returns a new StoryDemoActivitySubcomponentFactory, built from the component's
 * applicationComponent field, on every get call, so no two calls share one factory.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class StoryDemoActivitySubcomponentProvider
    implements Provider<Object> {
  final ApplicationComponent component;

  StoryDemoActivitySubcomponentProvider(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return new StoryDemoActivitySubcomponentFactory(component.applicationComponent);
  }
}

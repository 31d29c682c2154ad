package com.minonia.android.ui.application;

import provision.SourceProvider;

final class AlbumsFragmentSubcomponentFactoryProvider
  implements SourceProvider<Object> {
  final ApplicationComponent component;

  AlbumsFragmentSubcomponentFactoryProvider(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final Object get() {
    // Every call builds a new AlbumsFragmentSubcomponentFactory from applicationInstance. Nothing
    // is cached between calls.
    return new AlbumsFragmentSubcomponentFactory(component.applicationInstance);
  }
}

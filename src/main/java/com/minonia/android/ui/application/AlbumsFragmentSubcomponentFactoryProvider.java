/*
 * Supplies an AlbumsFragmentSubcomponentFactory on demand; each get() call builds a new one from
 * the component's applicationInstance, so nothing is cached between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class AlbumsFragmentSubcomponentFactoryProvider
  implements Provider<Object> {
  final ApplicationComponent component;

  AlbumsFragmentSubcomponentFactoryProvider(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final Object get() {
    return new AlbumsFragmentSubcomponentFactory(component.applicationInstance);
  }
}

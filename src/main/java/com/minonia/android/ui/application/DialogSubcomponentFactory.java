/*
 * Checks that the seed is a non-null DialogDelegate and returns a new ProviderFieldInjector built
 * from the stored component.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import dialogs.DialogDelegate;

import java.util.Objects;

final class DialogSubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  DialogSubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // Wrong seed types throw ClassCastException; null throws NullPointerException.
    Objects.requireNonNull((DialogDelegate) seedInstance);
    return new ProviderFieldInjector(component);
  }
}

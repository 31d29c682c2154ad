/*
 * Checks that the seed is a non-null CastUserInfoDialog and returns a new
 * CastUserInfoDialogInjector built from the component alone.
 */
package com.minonia.android.ui.application;

import belnolor.CastUserInfoDialog;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class ContentSubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  ContentSubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // A seed of the wrong type throws ClassCastException, and null throws NullPointerException.
    Objects.requireNonNull((CastUserInfoDialog) seedInstance);
    return new CastUserInfoDialogInjector(component);
  }
}

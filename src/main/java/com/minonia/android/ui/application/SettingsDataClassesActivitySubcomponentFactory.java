/*
 * Checks that the seed is a non-null SettingsDataClassesActivity, then returns a new
 * SettingsDataClassesActivityInjector built from the stored component; the seed is discarded.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class SettingsDataClassesActivitySubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  SettingsDataClassesActivitySubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // A seed of another type throws ClassCastException here; a null seed passes the cast and
    // throws NullPointerException.
    Objects.requireNonNull((SettingsDataClassesActivity) seedInstance);
    return new SettingsDataClassesActivityInjector(component);
  }
}

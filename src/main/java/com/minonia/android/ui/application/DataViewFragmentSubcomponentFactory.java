/*
 * Checks the seed and returns a new DataViewFragmentInjector built from the stored component on
 * each create call; the fragment itself is not kept.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DataViewFragmentSubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  DataViewFragmentSubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // A seed that is not a DataViewFragment throws ClassCastException; null throws
    // NullPointerException.
    Objects.requireNonNull((DataViewFragment) seedInstance);
    return new DataViewFragmentInjector(component);
  }
}

/*
 * Checks that the seed is a non-null GridListViewPagerFragment, then returns a new
 * GridListViewPagerFragmentInjector built from the stored component; the seed is discarded.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class GridListViewPagerFragmentSubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  GridListViewPagerFragmentSubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // A seed of another type throws ClassCastException here; a null seed passes the cast and
    // throws NullPointerException.
    Objects.requireNonNull((GridListViewPagerFragment) seedInstance);
    return new GridListViewPagerFragmentInjector(component);
  }
}

/*
 * Checks that the seed is a non-null ListFragment and returns a new ListFragmentMembersInjector2
 * built from the stored component on each call.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.ListFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class ListFragmentSubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  ListFragmentSubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // Wrong seed types throw ClassCastException; null throws NullPointerException.
    Objects.requireNonNull((ListFragment) seedInstance);
    return new ListFragmentMembersInjector2(component);
  }
}

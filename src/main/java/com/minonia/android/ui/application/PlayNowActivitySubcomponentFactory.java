/*
 * Checks that the seed is a non-null PlayNowActivity and returns a new
 * PlayNowActivityMembersInjector built from the stored component; the seed is not kept.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class PlayNowActivitySubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  PlayNowActivitySubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // Wrong seed types throw ClassCastException; null throws NullPointerException.
    Objects.requireNonNull((PlayNowActivity) seedInstance);
    return new PlayNowActivityMembersInjector(component);
  }
}

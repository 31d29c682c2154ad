/*
 * Checks that the seed is a non-null MusicPlayerFragment and returns a new
 * MusicFragmentMembersInjector built from the stored component on each call.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.music.MusicPlayerFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class MusicSubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  MusicSubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // Wrong seed types throw ClassCastException; null throws NullPointerException.
    Objects.requireNonNull((MusicPlayerFragment) seedInstance);
    return new MusicFragmentMembersInjector(component);
  }
}

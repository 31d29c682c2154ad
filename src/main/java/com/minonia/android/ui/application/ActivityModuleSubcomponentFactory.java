package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import hn.SpotifyMusicFragment;

import java.util.Objects;

final class ActivityModuleSubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  ActivityModuleSubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // Unlike the other factories, this one keeps the seed fragment and passes it on, together with
    // a new SpotifyModule per create call.
    SpotifyMusicFragment fragment = (SpotifyMusicFragment) seedInstance;
    Objects.requireNonNull(fragment);
    return new SpotifyPresenterInjector(component,
        new app.picker2.SpotifyModule(), fragment);
  }
}

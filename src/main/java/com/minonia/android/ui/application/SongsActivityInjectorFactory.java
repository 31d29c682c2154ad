/*
 * Creates a SongsActivityMembersInjector over the held component for every create() call; the
 * argument only passes through a cast and null check, which throw for a wrong type or null.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.SongsActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class SongsActivityInjectorFactory
  implements AndroidInjector.Factory {
  private final ApplicationComponent component;

  SongsActivityInjectorFactory(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final AndroidInjector create(Object paramObject) {
    Objects.requireNonNull((SongsActivity) paramObject);
    return new SongsActivityMembersInjector(component);
  }
}

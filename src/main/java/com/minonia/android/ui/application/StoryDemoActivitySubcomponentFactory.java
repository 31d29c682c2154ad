/*
 * Checks that the seed is a non-null StoryDemoActivity and returns a new StoryDemoActivityInjector
 * built from the stored component on each create call.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.StoryDemoActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class StoryDemoActivitySubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  StoryDemoActivitySubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // Wrong seed types throw ClassCastException; null throws NullPointerException.
    Objects.requireNonNull((StoryDemoActivity) seedInstance);
    return new StoryDemoActivityInjector(component);
  }
}

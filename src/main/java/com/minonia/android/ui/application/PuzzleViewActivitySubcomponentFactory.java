/*
 * Checks that the seed is a non-null PuzzleViewActivity and returns a new
 * PuzzleViewActivityInjector built from the stored component on each create call.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tallavio.view.PuzzleViewActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class PuzzleViewActivitySubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  PuzzleViewActivitySubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // Wrong seed types throw ClassCastException; null throws NullPointerException.
    Objects.requireNonNull((PuzzleViewActivity) seedInstance);
    return new PuzzleViewActivityInjector(component);
  }
}

/*
 * Checks that the seed is a non-null ComposeSmsActivity, then returns a new
 * ComposeSmsActivityInjector built from the stored component; the seed is not passed on.
 */
package com.minonia.android.ui.application;

import com.minonia.android.messaging.ui.ComposeSmsActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class ComposeSmsActivitySubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  ComposeSmsActivitySubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // A seed of another type throws ClassCastException; null passes the cast and throws
    // NullPointerException.
    Objects.requireNonNull((ComposeSmsActivity) seedInstance);
    return new ComposeSmsActivityInjector(component);
  }
}

package com.minonia.android.ui.application;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.peldedex.PeldeDexFragment;

/**
 * Builds the members injector for PeldeDexFragment. The result depends only on the component
 * passed in here.
 */
final class ReceiverInjectorFactory
  implements AndroidInjector.Factory {
  private final ApplicationComponent component;

  ReceiverInjectorFactory(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final AndroidInjector create(Object paramObject) {
    // A wrong type throws ClassCastException and null throws NullPointerException. The instance is
    // not kept.
    Objects.requireNonNull((PeldeDexFragment) paramObject);
    return new LogMembersInjector(component);
  }
}

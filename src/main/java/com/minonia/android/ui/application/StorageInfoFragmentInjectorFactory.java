/*
 * Hands back a new StorageInfoFragmentInjector built on the held component per create() call; the
 * argument is cast and null-checked only, so another type or null throws.
 */
package com.minonia.android.ui.application;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.storage2.StorageInfoFragment;

final class StorageInfoFragmentInjectorFactory
  implements AndroidInjector.Factory {
  private final ApplicationComponent component;

  StorageInfoFragmentInjectorFactory(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final AndroidInjector create(Object paramObject) {
    Objects.requireNonNull((StorageInfoFragment) paramObject);
    return new StorageInfoFragmentInjector(component);
  }
}

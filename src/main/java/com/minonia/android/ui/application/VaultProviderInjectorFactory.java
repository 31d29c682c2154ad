/*
 * Every create() call returns a new VaultProviderMembersInjector over the held component; the
 * argument is only checked, so a non-VaultProvider throws ClassCastException and null throws
 * NullPointerException.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class VaultProviderInjectorFactory
  implements AndroidInjector.Factory {
  private final ApplicationComponent component;

  VaultProviderInjectorFactory(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final AndroidInjector create(Object paramObject) {
    Objects.requireNonNull((VaultProvider) paramObject);
    return new VaultProviderMembersInjector(component);
  }
}

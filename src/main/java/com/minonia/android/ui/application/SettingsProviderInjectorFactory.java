/*
 * Each create() call yields a new SettingsProviderMembersInjector tied to the held component; the
 * argument is checked and then dropped, with ClassCastException for another type and
 * NullPointerException for null.
 */
package com.minonia.android.ui.application;

import com.minonia.android.settings.provider.settings.SettingsProvider;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class SettingsProviderInjectorFactory
  implements AndroidInjector.Factory {
  private final ApplicationComponent component;

  SettingsProviderInjectorFactory(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final AndroidInjector create(Object paramObject) {
    Objects.requireNonNull((SettingsProvider) paramObject);
    return new SettingsProviderMembersInjector(component);
  }
}

/*
 * Each create() call returns a new AllFilesActivityMembersInjector over the held component; the
 * argument is only checked, so a non-AllFilesActivity throws ClassCastException and null throws
 * NullPointerException.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class AllFilesActivityInjectorFactory
  implements AndroidInjector.Factory {
  private final ApplicationComponent component;

  AllFilesActivityInjectorFactory(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final AndroidInjector create(Object paramObject) {
    Objects.requireNonNull((AllFilesActivity) paramObject);
    return new AllFilesActivityMembersInjector(component);
  }
}

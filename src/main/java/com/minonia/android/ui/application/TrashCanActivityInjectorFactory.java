/*
 * Returns a fresh TrashCanActivityMembersInjector over the held component on each create() call;
 * the argument is only validated, so a non-TrashCanActivity throws ClassCastException and null
 * throws NullPointerException.
 */
package com.minonia.android.ui.application;

import com.minonia.android.trash.ui.view.TrashCanActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class TrashCanActivityInjectorFactory
  implements AndroidInjector.Factory {
  private final ApplicationComponent component;

  TrashCanActivityInjectorFactory(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final AndroidInjector create(Object paramObject) {
    Objects.requireNonNull((TrashCanActivity) paramObject);
    return new TrashCanActivityMembersInjector(component);
  }
}

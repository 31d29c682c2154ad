/*
 * Makes a new RenameStoryActivityMembersInjector bound to the application component, once the
 * given object is checked to be a non-null RenameStoryActivity.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.RenameStoryActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class RenameStoryActivityInjectorFactory implements AndroidInjector.Factory {
  private final ApplicationComponentImpl component;

  RenameStoryActivityInjectorFactory(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // The object is only checked, not kept. A wrong type throws ClassCastException and null throws
    // NullPointerException.
    Objects.requireNonNull((RenameStoryActivity) instance);
    return new RenameStoryActivityMembersInjector(component);
  }
}

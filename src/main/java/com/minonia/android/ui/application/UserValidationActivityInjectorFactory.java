/*
 * Hands back a fresh UserValidationActivityInjector on the application component once the argument
 * is confirmed to be a non-null UserValidationActivity.
 */
package com.minonia.android.ui.application;

import com.minonia.android.uservalidation.view.UserValidationActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class UserValidationActivityInjectorFactory implements AndroidInjector.Factory {
  private final ApplicationComponentImpl component;

  UserValidationActivityInjectorFactory(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // A wrong type throws ClassCastException and null throws NullPointerException, before any
    // injector is made.
    Objects.requireNonNull((UserValidationActivity) instance);
    return new UserValidationActivityInjector(component);
  }
}

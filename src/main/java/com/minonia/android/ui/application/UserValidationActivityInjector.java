/*
 * Gives a UserValidationActivity its validation manager, taken from playbackProvider, and its
 * logger from utilProvider, both resolved at inject time.
 */
package com.minonia.android.ui.application;

import com.minonia.android.uservalidation.view.UserValidationActivity;
import dagger.android.AndroidInjector;

/**
 * Injects the dependencies of {@link UserValidationActivity}.
 */
final class UserValidationActivityInjector
  implements AndroidInjector
{
  private final ApplicationComponentImpl component;
  
  UserValidationActivityInjector(ApplicationComponentImpl paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // Any argument that is not a UserValidationActivity throws ClassCastException here, so neither
    // field gets set.
    UserValidationActivity activity = (UserValidationActivity)paramObject;
    activity.userValidationManager = component.playbackProvider.get();
    activity.log = component.utilProvider.get();
  }
}

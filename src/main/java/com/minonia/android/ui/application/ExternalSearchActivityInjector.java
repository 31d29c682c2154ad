/*
 * Sets the two dependencies of an ExternalSearchActivity, a logger from utilProvider and an
 * activity launcher, each fetched from the component at inject time.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.assistantlink.ExternalSearchActivity;
import dagger.android.AndroidInjector;

/**
 * Injects the dependencies of {@link ExternalSearchActivity}.
 */
final class ExternalSearchActivityInjector
  implements AndroidInjector
{
  private final ApplicationComponentImpl component;
  
  ExternalSearchActivityInjector(ApplicationComponentImpl paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // An argument that is not an ExternalSearchActivity throws ClassCastException, leaving nothing
    // assigned.
    ExternalSearchActivity activity = (ExternalSearchActivity)paramObject;
    activity.log = component.utilProvider.get();
    activity.activityLauncher = component.activityLauncherProvider.get();
  }
}

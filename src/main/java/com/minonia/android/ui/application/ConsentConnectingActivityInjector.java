package com.minonia.android.ui.application;

import offlinemode.auth.AuthController;
import com.bridato.syncdrive.android.ui.gui.activities.ConsentConnectingActivity;
import dagger.android.AndroidInjector;
import javax.inject.Provider;

/**
 * Injects the dependencies of {@link ConsentConnectingActivity}.
 */
final class ConsentConnectingActivityInjector
  implements AndroidInjector
{
  /**
   * The component is the only state kept, and it is read on every inject call.
   */
  private final ApplicationComponent component;
  
  ConsentConnectingActivityInjector(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  /**
   * Sets four fields. The argument must be a ConsentConnectingActivity, or a ClassCastException is
   * thrown.
   */
  @Override
  public final void inject(Object paramObject)
  {
    ConsentConnectingActivity activity = (ConsentConnectingActivity)paramObject;
    activity.consentSdkApi = component.fileSyncProvider.get();
    activity.authenticationHelper = component.authStateManagerProvider.get();
    // The AuthController is reached through the static accessor and cast to Provider
    // before get() is called.
    activity.intentActivityManager = ((AuthController)((Provider)ApplicationComponent.provideAuthControllerProvider(component)).get());
    activity.analytics = component.analyticsServiceProvider.get();
  }
}

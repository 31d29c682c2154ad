package com.minonia.android.ui.application;

import activity.callback.ActivityCallback;
import app.analytics5.AnalyticsService;
import auth.AuthConfig;
import auth.AuthResultHandler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.auth.wl.activities.AuthWebUiActivity;
import com.minonia.auth.wl.activities.AuthWebUiActivityMembersInjector;
import dagger.android.AndroidInjector;

/**
 * Sets the logger, auth services, clock, analytics and view-model provider on an
 * AuthWebUiActivity.
 */
final class AuthWebUiActivityInjector
    implements AndroidInjector {

  private final ApplicationComponentImpl component;

  AuthWebUiActivityInjector(ApplicationComponentImpl component) {
    this.component = component;
  }

  @Override
  public void inject(Object object) {
    AuthWebUiActivity instance = (AuthWebUiActivity) object;
    AuthWebUiActivityMembersInjector.injectLogger(instance, (Logger) component.utilProvider.get());
    AuthWebUiActivityMembersInjector.injectAuthResultHandler(instance,
        (AuthResultHandler) component.authServiceProvider.get());
    AuthWebUiActivityMembersInjector.injectAuthConfig(instance,
        (AuthConfig) component.authConfigProvider.get());
    AuthWebUiActivityMembersInjector.injectErrorHandler(instance,
        (ActivityCallback) component.authUiServiceProvider.get());
    LocalBroadcastManager localBroadcaster = (LocalBroadcastManager) component.clockProvider.get();
    // The ClockProvider comes from logHelperProvider, while clockProvider supplies a
    // LocalBroadcastManager, so provider names do not match their bound types.
    AuthWebUiActivityMembersInjector.injectUtil(instance,
        (ClockProvider) component.logHelperProvider.get());
    AuthWebUiActivityMembersInjector.injectHandler(instance,
        (AnalyticsService) component.analyticsServiceProvider.get());
    // The provider itself is passed on, so view models are resolved by the activity rather than
    // here.
    AuthWebUiActivityMembersInjector.injectViewModelProvider(instance, component.viewModelProvider);
  }
}

package com.minonia.android.ui.application;

import analytics.AnalyticsApiType;
import authui.AuthUiService;
import authweb.AuthConfig;
import authweb.AuthService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.auth.wl.activities.AuthWebUiActivity;
import com.minonia.auth.wl.activities.AuthWebUiActivityMembers;
import dagger.android.AndroidInjector;

/**
 * Sets the logger, auth services, clock, analytics and view-model provider on an
 * AuthWebUiActivity.
 */
final class AuthWebUiActivityInjector
    implements AndroidInjector {

  private final ApplicationComponent component;

  AuthWebUiActivityInjector(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object object) {
    AuthWebUiActivity instance = (AuthWebUiActivity) object;
    AuthWebUiActivityMembers.injectLogger(instance, (Logger) component.utilProvider.get());
    AuthWebUiActivityMembers.injectAuthService(instance,
        (AuthService) component.authServiceProvider.get());
    AuthWebUiActivityMembers.injectAuthConfig(instance,
        (AuthConfig) component.authConfigProvider.get());
    AuthWebUiActivityMembers.injectAuthUiService(instance,
        (AuthUiService) component.authUiServiceProvider.get());
    LocalBroadcastManager localBroadcaster = (LocalBroadcastManager) component.clockProvider.get();
    // The ClockProvider comes from logHelperProvider, while clockProvider supplies a
    // LocalBroadcastManager, so provider names do not match their bound types.
    AuthWebUiActivityMembers.injectClockProvider(instance,
        (ClockProvider) component.logHelperProvider.get());
    AuthWebUiActivityMembers.injectAnalytics(instance,
        (AnalyticsApiType) component.analyticsServiceProvider.get());
    // The provider itself is passed on, so view models are resolved by the activity rather than
    // here.
    AuthWebUiActivityMembers.injectViewModelProvider(instance, component.viewModelProvider);
  }
}

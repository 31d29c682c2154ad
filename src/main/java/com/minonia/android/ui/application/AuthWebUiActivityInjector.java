/*
 * Fills the members of an AuthWebUiActivity passed to inject by reading one value from each of
 * several application-component providers and handing it to the matching static
 * AuthWebUiActivityMembersInjector method. The providers are read on every inject call. Whether
 * two activities end up sharing an object depends on how each provider is bound.
 */
package com.minonia.android.ui.application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.minonia.android.util.ClockProvider;
import com.minonia.auth.wl.activities.AuthWebUiActivity;
import com.minonia.auth.wl.activities.AuthWebUiActivityMembersInjector;
import dagger.android.AndroidInjector;

final class AuthWebUiActivityInjector
    implements AndroidInjector {

  private final ApplicationComponentImpl component;

  AuthWebUiActivityInjector(ApplicationComponentImpl component) {
    this.component = component;
  }

  @Override
  public void inject(Object object) {
    // Anything other than an AuthWebUiActivity fails this cast with ClassCastException before any
    // member is filled.
    AuthWebUiActivity instance = (AuthWebUiActivity) object;
    AuthWebUiActivityMembersInjector.injectLogger(instance, component.utilProvider.get());
    AuthWebUiActivityMembersInjector.injectAuthResultHandler(instance,
        component.authServiceProvider.get());
    AuthWebUiActivityMembersInjector.injectAuthConfig(instance,
        component.authConfigProvider.get());
    AuthWebUiActivityMembersInjector.injectErrorHandler(instance,
        component.authUiServiceProvider.get());
    LocalBroadcastManager localBroadcaster = component.clockProvider.get();
    // The ClockProvider comes from logHelperProvider, while clockProvider supplies a
    // LocalBroadcastManager, so provider names do not match their bound types.
    AuthWebUiActivityMembersInjector.injectUtil(instance,
        component.logHelperProvider.get());
    AuthWebUiActivityMembersInjector.injectHandler(instance,
        component.analyticsServiceProvider.get());
    // The provider itself is handed over, not a value from it, so the activity decides when to
    // obtain its view model.
    AuthWebUiActivityMembersInjector.injectViewModelProvider(instance, component.viewModelProvider);
  }
}

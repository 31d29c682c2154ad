/*
 * Builds a UserAttributesReporter on each get call from sixteen stored providers. Most are
 * resolved at that moment. The permission-manager and feature-checker providers are passed
 * unresolved, because the reporter calls get on them each time it checks permissions or the funnel
 * feature. The constructor only stores providers.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.nab.model.UserInfo;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsInboxManager;
import app.analytics5.AnalyticsService;
import apiconfig.FeatureChecker;
import apiconfig.UserAgentProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import permission.PermissionManager;
import preferences.PreferenceStore;

public final class UserAttributesReporterFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<JsonStore> jsonStoreProvider;

  /**
   * Passed as a provider. The reporter resolves a PermissionManager each time it checks
   * permissions, adds the listener or removes it.
   */
  private final Provider<PermissionManager> loginManagerProvider;

  private final Provider<NabUtil> nabUtilProvider;

  /**
   * The reporter keeps the application context derived from the value this provider returns, not
   * the value itself.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<AnalyticsInboxManager> metricsProvider;

  private final Provider<DataConverter> sizeFormatterProvider;

  private final Provider<EmptyMarker> userTypeHelperProvider;

  /**
   * Supplies the DebugLogger that the reporter stores as its preferenceStore field and uses only
   * for quota formatting.
   */
  private final Provider<DebugLogger> preferenceStoreProvider;

  private final Provider<UserAgentProvider> deviceInfoProvider;

  private final Provider<PreferenceStore> appInstallInfoProvider;

  private final Provider<NabUiUtils> nabUiUtilsProvider;

  /**
   * Passed unresolved. The reporter calls get before each of its funnel-feature checks, so one
   * tagging pass can call it up to three times.
   */
  private final Provider<FeatureChecker> sessionStateProvider;

  /**
   * The parameter order mirrors the reporter's constructor. Most parameters have distinct types,
   * so arguments passed in the wrong order would fail to compile.
   */
  public UserAttributesReporterFactory(
      Provider<Logger> loggerProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<JsonStore> jsonStoreProvider,
      Provider<PermissionManager> loginManagerProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<AnalyticsInboxManager> metricsProvider,
      Provider<DataConverter> sizeFormatterProvider,
      Provider<EmptyMarker> userTypeHelperProvider,
      Provider<DebugLogger> preferenceStoreProvider,
      Provider<UserAgentProvider> deviceInfoProvider,
      Provider<PreferenceStore> appInstallInfoProvider,
      Provider<NabUiUtils> nabUiUtilsProvider,
      Provider<FeatureChecker> sessionStateProvider) {
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
    this.jsonStoreProvider = jsonStoreProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.userInfoProvider = userInfoProvider;
    this.metricsProvider = metricsProvider;
    this.sizeFormatterProvider = sizeFormatterProvider;
    this.userTypeHelperProvider = userTypeHelperProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.appInstallInfoProvider = appInstallInfoProvider;
    this.nabUiUtilsProvider = nabUiUtilsProvider;
    this.sessionStateProvider = sessionStateProvider;
  }

  @Override
  public final Object get() {
    // A new reporter, and with it a new permission listener, is created on every get. Resolved
    // dependencies reflect whatever the providers return at this call.
    return new UserAttributesReporter(
        loggerProvider.get(),
        preferencesProvider.get(),
        jsonStoreProvider.get(),
        loginManagerProvider,
        nabUtilProvider.get(),
        contextProvider.get(),
        analyticsProvider.get(),
        userInfoProvider.get(),
        metricsProvider.get(),
        sizeFormatterProvider.get(),
        userTypeHelperProvider.get(),
        preferenceStoreProvider.get(),
        deviceInfoProvider.get(),
        appInstallInfoProvider.get(),
        nabUiUtilsProvider.get(),
        sessionStateProvider);
  }
}

/*
 * Builds an AppLaunchReporter on each get call. Eight providers are resolved at that moment, and
 * the feature-checker provider is handed over unresolved so the reporter can query it at report
 * time. The constructor only stores providers and resolves nothing.
 */
package app.session;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsService;
import app.playlist2.DescriptionSelectionListener;
import app.search.session.SearchSession;
import apiconfig.FeatureChecker;
import dagger.internal.Factory;
import javax.inject.Provider;
import offlinemode.auth.AuthController;

public final class AppLaunchReporterFactory implements Factory {
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<DescriptionSelectionListener> descriptionProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<AuthController> intentActionsProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SearchSession> networkInfoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NabUtil> nabUtilProvider;

  /**
   * Never resolved here. The reporter calls get on it each time it reports a launch.
   */
  private final Provider<FeatureChecker> sessionStateProvider;

  /**
   * The parameter order mirrors the reporter's constructor, and every parameter has a distinct
   * type, so passing arguments in the wrong order would fail to compile.
   */
  public AppLaunchReporterFactory(
      Provider<AnalyticsService> analyticsProvider,
      Provider<DescriptionSelectionListener> descriptionProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<AuthController> intentActionsProvider,
      Provider<Logger> loggerProvider,
      Provider<SearchSession> networkInfoProvider,
      Provider<Context> contextProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<FeatureChecker> sessionStateProvider) {
    this.analyticsProvider = analyticsProvider;
    this.descriptionProvider = descriptionProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.intentActionsProvider = intentActionsProvider;
    this.loggerProvider = loggerProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.contextProvider = contextProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.sessionStateProvider = sessionStateProvider;
  }

  @Override
  public final Object get() {
    // Each get returns a new reporter built from the instances the providers return right now.
    // Only sessionStateProvider is passed through as a provider.
    return new AppLaunchReporter(
        analyticsProvider.get(),
        descriptionProvider.get(),
        packageManagerProvider.get(),
        intentActionsProvider.get(),
        loggerProvider.get(),
        networkInfoProvider.get(),
        contextProvider.get(),
        nabUtilProvider.get(),
        sessionStateProvider);
  }
}

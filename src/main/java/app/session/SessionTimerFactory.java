/*
 * Creates a new SessionTimer on each get call, resolving the analytics, executor and
 * session-config providers at that moment and passing them in the constructor's order.
 */
package app.session;

import java.util.concurrent.ScheduledExecutorService;

import app.analytics5.AnalyticsService;
import apiconfig.SncConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionTimerFactory implements Factory {
  private final Provider<AnalyticsService> analyticsProvider;

  /**
   * The timer uses the executor supplied here to schedule its delayed debug report on resume. Each
   * get receives whatever executor the provider returns.
   */
  private final Provider<ScheduledExecutorService> executorProvider;

  private final Provider<SncConfigManager> sessionConfigProvider;

  public SessionTimerFactory(
      Provider<AnalyticsService> analyticsProvider,
      Provider<ScheduledExecutorService> executorProvider,
      Provider<SncConfigManager> sessionConfigProvider) {
    this.analyticsProvider = analyticsProvider;
    this.executorProvider = executorProvider;
    this.sessionConfigProvider = sessionConfigProvider;
  }

  @Override
  public final Object get() {
    // The arguments follow the SessionTimer constructor's order: analytics, executor, then config.
    // That order differs from the three-argument order of the config-first classes elsewhere.
    return new SessionTimer(
        analyticsProvider.get(),
        executorProvider.get(),
        sessionConfigProvider.get());
  }
}

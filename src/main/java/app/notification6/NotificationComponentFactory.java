/*
 * Dagger factory that builds a new NotificationComponent on each get(), pulling the Context,
 * VersionChecks and Logger from their providers at call time. The field named dispatcherProvider
 * supplies the VersionChecks argument, which the constructor takes second.
 */
package app.notification6;

import android.content.Context;

import app.feature.VersionChecks;
import com.minonia.android.util.Logger;

public final class NotificationComponentFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<VersionChecks> dispatcherProvider;
  private final javax.inject.Provider<Logger> loggerProvider;

  public NotificationComponentFactory(javax.inject.Provider<Context> contextPr, javax.inject.Provider<VersionChecks> dispatcherPr, javax.inject.Provider<Logger> loggerPr) {
    this.contextProvider = contextPr;
    this.dispatcherProvider = dispatcherPr;
    this.loggerProvider = loggerPr;
  }

  @Override
  public Object get() {
    return new NotificationComponent(contextProvider.get(), dispatcherProvider.get(), loggerProvider.get());
  }
}

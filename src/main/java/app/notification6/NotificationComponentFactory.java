package app.notification6;

import android.content.Context;

import app.feature.VersionChecks;
import com.minonia.android.util.Logger;

/**
 * All three providers are resolved on every get(), so each call yields a separate
 * NotificationComponent.
 */
public final class NotificationComponentFactory implements n50.d_2 {
  private final q50.a_2<Context> contextProvider;
  private final q50.a_2<VersionChecks> dispatcherProvider;
  private final q50.a_2<Logger> loggerProvider;

  public NotificationComponentFactory(q50.a_2<Context> contextPr, q50.a_2<VersionChecks> dispatcherPr, q50.a_2<Logger> loggerPr) {
    this.contextProvider = contextPr;
    this.dispatcherProvider = dispatcherPr;
    this.loggerProvider = loggerPr;
  }

  @Override
  public Object get() {
    return new NotificationComponent(contextProvider.get(), dispatcherProvider.get(), loggerProvider.get());
  }
}

/*
 * Builds a new MessagingDispatcher on each get() call, resolving the logger and the dispatcher
 * provider from their providers only when get() runs.
 */
package app.inject;

import com.minonia.android.util.Logger;

import app.concurrency.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory {
  private final Provider<Logger> loggerProvider;
  private final Provider<DispatcherProvider> dispatcherProvider;

  public ServiceFactory(Provider<Logger> loggerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    return new MessagingDispatcher(loggerProvider.get(), dispatcherProvider.get());
  }
}

package app.inject;

import com.minonia.android.util.Logger;

import app.concurrency.DispatcherProvider;
import n50.d_2;
import q50.a_2;

public final class ServiceFactory implements d_2 {
  private final a_2<Logger> loggerProvider;
  private final a_2<DispatcherProvider> dispatcherProvider;

  public ServiceFactory(a_2<Logger> loggerProvider,
      a_2<DispatcherProvider> dispatcherProvider) {
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new MessagingDispatcher, with both dependencies fetched at call time.
    return new MessagingDispatcher(loggerProvider.get(), dispatcherProvider.get());
  }
}

/*
 * Creates a new LocalRepositoryMapper on each get() call, passing the logger its provider returns
 * at that moment.
 */
package app.clientsync.storage;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UtilFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  public UtilFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new LocalRepositoryMapper(loggerProvider.get());
  }
}

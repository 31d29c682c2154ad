package app.clientsync.storage;

import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;

public final class UtilFactory implements d_2 {
  private final a_2<Logger> loggerProvider;

  public UtilFactory(a_2<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new LocalRepositoryMapper with the logger fetched now.
    return new LocalRepositoryMapper(loggerProvider.get());
  }
}

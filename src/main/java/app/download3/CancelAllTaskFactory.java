/*
 * Builds a new CancelAllTask on each get() call. The logger, listener and download queue are
 * resolved from their providers at call time rather than when the factory is built.
 */
package app.download3;

import com.minonia.android.util.Logger;

import app.feature.Placeholder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CancelAllTaskFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<Placeholder> placeholderProvider;

  private final Provider<DownloadQueue> queueProvider;

  public CancelAllTaskFactory(Provider<Logger> loggerProvider,
      Provider<Placeholder> placeholderProvider, Provider<DownloadQueue> queueProvider) {
    this.loggerProvider = loggerProvider;
    this.placeholderProvider = placeholderProvider;
    this.queueProvider = queueProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the CancelAllTask constructor order: logger, listener, queue.
    return new CancelAllTask(loggerProvider.get(), placeholderProvider.get(), queueProvider.get());
  }
}

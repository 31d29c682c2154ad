package app.download3;

import com.minonia.android.util.Logger;

import app.feature.Placeholder;
import n50.d_2;
import q50.a_2;

public final class CancelAllTaskFactory implements d_2 {
  private final a_2<Logger> loggerProvider;

  private final a_2<Placeholder> placeholderProvider;

  private final a_2<DownloadQueue> queueProvider;

  public CancelAllTaskFactory(a_2<Logger> loggerProvider,
      a_2<Placeholder> placeholderProvider, a_2<DownloadQueue> queueProvider) {
    this.loggerProvider = loggerProvider;
    this.placeholderProvider = placeholderProvider;
    this.queueProvider = queueProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new CancelAllTask. Its queue, fetched now, is the queue it will cancel.
    return new CancelAllTask(loggerProvider.get(), placeholderProvider.get(), queueProvider.get());
  }
}

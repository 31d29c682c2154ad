package app.download3;

import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import app.concurrency.DispatcherProvider;
import download2.DownloadController;
import n50.d_2;
import q50.a_2;

public final class FileDownloadTaskFactory implements d_2 {
  private final a_2<DownloadController> controllerProvider;

  private final a_2<Logger> loggerProvider;

  private final a_2<DispatcherProvider> dispatcherProvider;

  private final a_2<ThreadUtils> threadUtilsProvider;

  private final a_2<DownloadQueue> queueProvider;

  public FileDownloadTaskFactory(a_2<DownloadController> controllerProvider,
      a_2<Logger> loggerProvider, a_2<DispatcherProvider> dispatcherProvider,
      a_2<ThreadUtils> threadUtilsProvider, a_2<DownloadQueue> queueProvider) {
    this.controllerProvider = controllerProvider;
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.queueProvider = queueProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new FileDownloadTask. Its constructor also calls finish() on the
    // controller fetched here.
    return new FileDownloadTask(controllerProvider.get(), loggerProvider.get(), dispatcherProvider.get(), threadUtilsProvider.get(), queueProvider.get());
  }
}

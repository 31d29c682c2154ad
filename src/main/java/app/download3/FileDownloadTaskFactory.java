/*
 * Builds a new FileDownloadTask on each get() call, resolving the download controller, logger,
 * dispatcher provider, thread utils and download queue from their providers at that moment.
 */
package app.download3;

import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import app.concurrency.DispatcherProvider;
import download2.DownloadController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileDownloadTaskFactory implements Factory {
  private final Provider<DownloadController> controllerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<DownloadQueue> queueProvider;

  public FileDownloadTaskFactory(Provider<DownloadController> controllerProvider,
      Provider<Logger> loggerProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<DownloadQueue> queueProvider) {
    this.controllerProvider = controllerProvider;
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.queueProvider = queueProvider;
  }

  @Override
  public Object get() {
    // Each call constructs a separate task, and the task constructor calls finish on whichever
    // controller the provider returns. Arguments follow the FileDownloadTask constructor order.
    return new FileDownloadTask(controllerProvider.get(), loggerProvider.get(), dispatcherProvider.get(), threadUtilsProvider.get(), queueProvider.get());
  }
}

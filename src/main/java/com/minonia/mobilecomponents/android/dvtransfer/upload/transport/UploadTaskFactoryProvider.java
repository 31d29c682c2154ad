/*
 * Gives the injection framework a new UploadTaskFactory on each get() call, passing the five
 * stored providers in constructor order. Nothing is null-checked here; a null provider makes the
 * UploadTaskFactory constructor throw with that provider's index.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.util.Logger;

import app.concurrency.DispatcherProvider;
import dagger.internal.Factory;
import brabefen.DvtUserApi;
import javax.inject.Provider;
import app.upload.UploadErrorHandler;

public final class UploadTaskFactoryProvider implements Factory {
  private final Provider<Logger> utilProvider;

  private final Provider<UploadErrorHandler.Factory> workflowProvider;

  private final Provider<DvtUserApi> networkProvider;

  private final Provider<DispatcherProvider> loggerProvider;

  private final Provider<app.transfer.upload.UploadTaskFactory> uploadQueueProvider;

  public UploadTaskFactoryProvider(Provider<Logger> utilProvider,
      Provider<UploadErrorHandler.Factory> workflowProvider,
      Provider<DvtUserApi> networkProvider, Provider<DispatcherProvider> loggerProvider,
      Provider<app.transfer.upload.UploadTaskFactory> uploadQueueProvider) {
    this.utilProvider = utilProvider;
    this.workflowProvider = workflowProvider;
    this.networkProvider = networkProvider;
    this.loggerProvider = loggerProvider;
    this.uploadQueueProvider = uploadQueueProvider;
  }

  @Override
  public final Object get() {
    // The result is typed Object because Factory is implemented raw, so callers must cast it to
    // UploadTaskFactory.
    return new UploadTaskFactory(utilProvider, workflowProvider, networkProvider, loggerProvider, uploadQueueProvider);
  }
}

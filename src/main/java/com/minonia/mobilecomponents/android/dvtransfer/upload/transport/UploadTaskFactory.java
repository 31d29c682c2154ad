/*
 * Creates one UploadTask per call from five injected providers plus four per-upload arguments. The
 * providers are null-checked once in the constructor and then resolved again on every
 * createUploadTask call.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;

import app.concurrency.DispatcherProvider;
import brabefen.DvtUserApi;
import javax.inject.Provider;
import app.cloud.items.CloudItem;
import app.upload.UploadErrorHandler;

public final class UploadTaskFactory {
  private final Provider<Logger> utilProvider;

  private final Provider<UploadErrorHandler.Factory> workflowProvider;

  private final Provider<DvtUserApi> networkProvider;

  private final Provider<DispatcherProvider> loggerProvider;

  /**
   * Supplies app.transfer.upload.UploadTaskFactory, a different class that shares this class's
   * simple name, so it has to be written fully qualified.
   */
  private final Provider<app.transfer.upload.UploadTaskFactory> uploadQueueProvider;

  public UploadTaskFactory(Provider<Logger> utilProvider,
      Provider<UploadErrorHandler.Factory> workflowProvider,
      Provider<DvtUserApi> networkProvider, Provider<DispatcherProvider> loggerProvider,
      Provider<app.transfer.upload.UploadTaskFactory> uploadQueueProvider) {
    this.utilProvider = requireNonNull(utilProvider, 1);
    this.workflowProvider = requireNonNull(workflowProvider, 2);
    this.networkProvider = requireNonNull(networkProvider, 3);
    this.loggerProvider = requireNonNull(loggerProvider, 4);
    this.uploadQueueProvider = requireNonNull(uploadQueueProvider, 5);
  }

  public final UploadTask createUploadTask(BatchFileCreatorHandler batchFileCreator1,
      UploadManagerImpl remoteFileManager2, ItemRepositoryQuery uploadQuery3,
      CloudItem cloudItem4) {
    // Indices follow UploadTask's argument positions. batchFileCreator1 (6) and uploadQuery3 (8)
    // are passed unchecked and may be null, while a null remoteFileManager2 or cloudItem4 fails
    // with index 7 or 9.
    return new UploadTask(requireNonNull(utilProvider.get(), 1), requireNonNull(workflowProvider.get(), 2), requireNonNull(networkProvider.get(), 3), requireNonNull(loggerProvider.get(), 4), requireNonNull(uploadQueueProvider.get(), 5), batchFileCreator1, requireNonNull(remoteFileManager2, 7), uploadQuery3, requireNonNull(cloudItem4, 9));
  }

  /**
   * Throws a NullPointerException with the index in its message; otherwise returns the value so
   * the check can be used inline.
   */
  private static <T> T requireNonNull(T object, int index) {
    if (object == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return object;
  }
}

/*
 * Static helpers that each assign one injected dependency directly to a field of an
 * UploadQueue.UploadQueueService, with no checks.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.util.Logger;

public final class UploadQueueServiceMembersInjector {

  public static void injectLogger(UploadQueue.UploadQueueService instance,
      Logger logger) {
    instance.log = logger;
  }

  public static void injectQueue(UploadQueue.UploadQueueService instance,
      UploadQueue queue) {
    instance.uploadQueue = queue;
  }

  /**
   * Stores the TransferFlags in the service's serviceState field.
   */
  public static void injectHelper(UploadQueue.UploadQueueService instance,
      TransferFlags transferFlags) {
    instance.serviceState = transferFlags;
  }
}

/*
 * Builds a new TransportClient on each get() call. The logger and the FeatureMatcher are resolved
 * immediately. The upload queue and upload manager are passed as method references, so each is
 * obtained only when TransportClient invokes that reference, and again on every invocation.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import app.feature.id.FeatureMatcher;
import javax.inject.Provider;

public final class UploadServiceProvider implements Factory {
  private final Provider<Logger> utilProvider;

  private final Provider<UploadQueue> uploadQueueProvider;

  private final Provider<UploadManagerImpl> uploadManagerProvider;

  private final Provider<FeatureMatcher> taskProvider;


  public UploadServiceProvider(Provider<Logger> utilProvider,
      Provider<UploadQueue> uploadQueueProvider, Provider<UploadManagerImpl> uploadManagerProvider,
      Provider<FeatureMatcher> taskProvider) {
    this.utilProvider = utilProvider;
    this.uploadQueueProvider = uploadQueueProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.taskProvider = taskProvider;
  }

  @Override
  public final Object get() {
    return new TransportClient(utilProvider.get(), uploadQueueProvider::get, uploadManagerProvider::get, taskProvider.get());
  }
}

/*
 * Creates a BatchFileCreateExecutor for one FileBatch. It combines the batch passed in with a
 * FileCreateModelBuilder, an IxvaVioBrowser and a DvtUserApi, each taken from an injected
 * provider.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils;

import app.batch.FileBatch;
import app.dvt.upload.FileCreateModelBuilder;
import com.minonia.mobilecomponents.android.ixvavio.apis.IxvaVioBrowser;
import brabefen.DvtUserApi;

public final class BatchFileCreateExecutorFactory {
  private final javax.inject.Provider<FileCreateModelBuilder> storeProvider;

  private final javax.inject.Provider<IxvaVioBrowser> browserProvider;

  private final javax.inject.Provider<DvtUserApi> settingsProvider;

  public BatchFileCreateExecutorFactory(javax.inject.Provider<FileCreateModelBuilder> storeProvider,
      javax.inject.Provider<IxvaVioBrowser> browserProvider, javax.inject.Provider<DvtUserApi> settingsProvider) {
    this.storeProvider = storeProvider;
    this.browserProvider = browserProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Each call asks all three providers again, so whether executors share those objects depends on
   * how the providers are scoped. The batch itself is passed through unchanged.
   */
  public BatchFileCreateExecutor create(FileBatch batch) {
    return new BatchFileCreateExecutor(batch, storeProvider.get(), browserProvider.get(), settingsProvider.get());
  }
}

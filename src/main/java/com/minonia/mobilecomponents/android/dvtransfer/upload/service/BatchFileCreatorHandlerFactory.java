/*
 * Builds a BatchFileCreatorHandler for a given FinalizationObserver. It adds a Logger, a
 * ChecksumAssigner and a BatchFileCreation.Factory, resolved from injected providers on each
 * create call.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.service;

import app.upload.ChecksumAssigner;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation;

public final class BatchFileCreatorHandlerFactory {
  private final javax.inject.Provider<ChecksumAssigner> settingsProvider;

  private final javax.inject.Provider<BatchFileCreation.Factory> creationProvider;

  private final javax.inject.Provider<com.minonia.android.util.Logger> utilProvider;

  /**
   * The Logger provider comes first here, unlike the field order. create passes Logger,
   * ChecksumAssigner, BatchFileCreation.Factory and then the observer, and that order must match
   * the handler's constructor.
   */
  public BatchFileCreatorHandlerFactory(javax.inject.Provider<com.minonia.android.util.Logger> utilProvider,
      javax.inject.Provider<ChecksumAssigner> settingsProvider,
      javax.inject.Provider<BatchFileCreation.Factory> creationProvider) {
    this.utilProvider = utilProvider;
    this.settingsProvider = settingsProvider;
    this.creationProvider = creationProvider;
  }

  public BatchFileCreatorHandler create(BatchFileCreatorHandler.FinalizationObserver finalizationObserver) {
    return new BatchFileCreatorHandler(utilProvider.get(), settingsProvider.get(), creationProvider.get(), finalizationObserver);
  }
}

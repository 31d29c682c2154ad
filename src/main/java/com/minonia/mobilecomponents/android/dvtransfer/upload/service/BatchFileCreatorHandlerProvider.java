/*
 * Dagger factory that builds a new UploadOperationsImpl on each get(). It uses a Logger, a
 * FileFinalizer, a ChunkUploader and a ChallengeService supplied by injected providers.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.service;

import app.finalize.ChunkUploader;
import app.finalize.ChallengeService;
import app.finalize.FileFinalizer;

public final class BatchFileCreatorHandlerProvider implements dagger.internal.Factory {
  private final javax.inject.Provider<ChunkUploader> settingsProvider;

  private final javax.inject.Provider<FileFinalizer> repositoryProvider;

  private final javax.inject.Provider<ChallengeService> creatorProvider;

  private final javax.inject.Provider<com.minonia.android.util.Logger> utilProvider;

  public BatchFileCreatorHandlerProvider(javax.inject.Provider<com.minonia.android.util.Logger> utilProvider,
      javax.inject.Provider<FileFinalizer> repositoryProvider, javax.inject.Provider<ChunkUploader> settingsProvider,
      javax.inject.Provider<ChallengeService> creatorProvider) {
    this.utilProvider = utilProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.creatorProvider = creatorProvider;
  }

  @Override
  public Object get() {
    // The Logger and ChunkUploader are resolved here. FileFinalizer and ChallengeService go in as
    // method references, so UploadOperationsImpl calls those providers only when, and as often as,
    // it needs them.
    return new UploadOperationsImpl(utilProvider.get(), repositoryProvider::get, settingsProvider.get(), creatorProvider::get);
  }
}

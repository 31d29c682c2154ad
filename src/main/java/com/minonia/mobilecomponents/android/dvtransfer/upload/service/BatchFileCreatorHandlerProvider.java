package com.minonia.mobilecomponents.android.dvtransfer.upload.service;

import app.finalize.ChunkUploader;
import app.finalize.ChallengeService;
import app.finalize.FileFinalizer;

/**
 * Each get() builds a new UploadOperationsImpl. The logger and chunk uploader are resolved
 * immediately, while the finalizer and challenge handles are passed through unresolved.
 */
public final class BatchFileCreatorHandlerProvider implements n50.d_2 {
  private final q50.a_2<ChunkUploader> settingsProvider;

  private final q50.a_2<FileFinalizer> repositoryProvider;

  private final q50.a_2<ChallengeService> creatorProvider;

  private final q50.a_2<com.minonia.android.util.Logger> utilProvider;

  public BatchFileCreatorHandlerProvider(q50.a_2<com.minonia.android.util.Logger> utilProvider,
      q50.a_2<FileFinalizer> repositoryProvider, q50.a_2<ChunkUploader> settingsProvider,
      q50.a_2<ChallengeService> creatorProvider) {
    this.utilProvider = utilProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.creatorProvider = creatorProvider;
  }

  @Override
  public Object get() {
    // The argument order is logger, finalizer handle, chunk uploader, challenge handle. It must
    // stay in step with the UploadOperationsImpl constructor.
    return new UploadOperationsImpl(utilProvider.get(), repositoryProvider, settingsProvider.get(), creatorProvider);
  }
}

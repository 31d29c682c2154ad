/*
 * Adapts BatchFileCreateExecutorFactory to the BatchFileCreateExecutor.Factory interface by
 * forwarding each create call to it.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils;

import app.batch.FileBatch;

public final class BatchFileCreateExecutorFactoryImpl implements BatchFileCreateExecutor.Factory {
  private final BatchFileCreateExecutorFactory factory;

  BatchFileCreateExecutorFactoryImpl(BatchFileCreateExecutorFactory factory) {
    this.factory = factory;
  }

  @Override
  public BatchFileCreateExecutor create(FileBatch batch) {
    return factory.create(batch);
  }

  public static javax.inject.Provider<BatchFileCreateExecutor.Factory> provide(
      BatchFileCreateExecutorFactory factory) {
    // Wraps a single adapter in a Dagger InstanceFactory, so every get() on the returned provider
    // hands back that same adapter.
    return dagger.internal.InstanceFactory.create(new BatchFileCreateExecutorFactoryImpl(factory));
  }
}

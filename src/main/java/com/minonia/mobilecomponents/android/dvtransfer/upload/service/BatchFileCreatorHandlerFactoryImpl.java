/*
 * Adapts BatchFileCreatorHandlerFactory to the BatchFileCreatorHandler.Factory interface,
 * forwarding each observer to its create method.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.service;

public final class BatchFileCreatorHandlerFactoryImpl implements BatchFileCreatorHandler.Factory {
  private final BatchFileCreatorHandlerFactory factory;

  BatchFileCreatorHandlerFactoryImpl(BatchFileCreatorHandlerFactory factory) {
    this.factory = factory;
  }

  @Override
  public BatchFileCreatorHandler create(BatchFileCreatorHandler.FinalizationObserver finalizationObserver) {
    return factory.create(finalizationObserver);
  }

  public static javax.inject.Provider<BatchFileCreatorHandler.Factory> provide(
      BatchFileCreatorHandlerFactory factory) {
    // Wraps one adapter in a Dagger InstanceFactory, so the returned provider keeps returning that
    // same adapter.
    return dagger.internal.InstanceFactory.create(new BatchFileCreatorHandlerFactoryImpl(factory));
  }
}

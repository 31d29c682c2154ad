package com.minonia.mobilecomponents.android.dvtransfer.upload.service;

/**
 * Adapts BatchFileCreatorHandlerFactory to BatchFileCreatorHandler.Factory by delegating create.
 */
public final class BatchFileCreatorHandlerFactoryImpl implements BatchFileCreatorHandler.Factory {
  private final BatchFileCreatorHandlerFactory factory;

  BatchFileCreatorHandlerFactoryImpl(BatchFileCreatorHandlerFactory factory) {
    this.factory = factory;
  }

  @Override
  public BatchFileCreatorHandler create(BatchFileCreatorHandler.FinalizationObserver finalizationObserver) {
    return factory.create(finalizationObserver);
  }

  /**
   * Wraps one new adapter instance around the given factory.
   */
  public static q50.a_2<BatchFileCreatorHandler.Factory> provide(
      BatchFileCreatorHandlerFactory factory) {
    return n50.e_2.a(new BatchFileCreatorHandlerFactoryImpl(factory));
  }
}

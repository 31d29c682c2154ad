/*
 * Adapts BatchFileJobMonitorFactory to the BatchFileJobMonitor.Factory interface by forwarding
 * create calls.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.job;

public final class BatchFileJobMonitorFactoryImpl implements BatchFileJobMonitor.Factory {
  private final BatchFileJobMonitorFactory factory;

  BatchFileJobMonitorFactoryImpl(BatchFileJobMonitorFactory factory) {
    this.factory = factory;
  }

  @Override
  public BatchFileJobMonitor create(String jobId) {
    return factory.create(jobId);
  }

  /**
   * Returns a Dagger provider that always yields this one adapter instance rather than a new one
   * per get().
   */
  public static javax.inject.Provider<BatchFileJobMonitor.Factory> provide(BatchFileJobMonitorFactory factory) {
    return dagger.internal.InstanceFactory.create(new BatchFileJobMonitorFactoryImpl(factory));
  }
}

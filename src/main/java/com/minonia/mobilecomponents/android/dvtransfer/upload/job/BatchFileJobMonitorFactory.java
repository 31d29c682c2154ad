/*
 * Builds a BatchFileJobMonitor for a job id, pairing that id with an IxvaVioBrowser and a
 * DvtUserApi taken from injected providers at creation time.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.job;

import com.minonia.mobilecomponents.android.ixvavio.apis.IxvaVioBrowser;
import brabefen.DvtUserApi;

public final class BatchFileJobMonitorFactory {
  private final javax.inject.Provider<IxvaVioBrowser> browserProvider;

  private final javax.inject.Provider<DvtUserApi> settingsProvider;

  public BatchFileJobMonitorFactory(javax.inject.Provider<IxvaVioBrowser> browserProvider,
      javax.inject.Provider<DvtUserApi> settingsProvider) {
    this.browserProvider = browserProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Both providers are asked again on every call, and the job id is passed through as given.
   */
  public BatchFileJobMonitor create(String jobId) {
    return new BatchFileJobMonitor(jobId, browserProvider.get(), settingsProvider.get());
  }
}

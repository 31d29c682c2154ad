/*
 * Makes JobStatusRequest objects for a caller-given job id, attaching a DvConfigurable fetched
 * from its provider. JobStatusRequest_Factory_Impl forwards its create calls to get.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.job.get;

import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable;

import javax.inject.Provider;

public final class JobStatusRequest_Factory {
  private final Provider<DvConfigurable> configurationProvider;

  public JobStatusRequest_Factory(Provider<DvConfigurable> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  public static JobStatusRequest_Factory create(
      Provider<DvConfigurable> configurationProvider) {
    return new JobStatusRequest_Factory(configurationProvider);
  }

  public static JobStatusRequest newInstance(String jobId, DvConfigurable configuration) {
    return new JobStatusRequest(jobId, configuration);
  }

  /**
   * The job id is passed on as given, with no null or empty check, and the configuration is
   * fetched fresh on each call.
   */
  public JobStatusRequest get(String jobId) {
    return newInstance(jobId, configurationProvider.get());
  }
}

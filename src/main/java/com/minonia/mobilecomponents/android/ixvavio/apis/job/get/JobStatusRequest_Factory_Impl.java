/*
 * Lets code holding JobStatusRequest.Factory ask for a status request by job id alone, forwarding
 * to JobStatusRequest_Factory. The static create wraps a single adapter instance in a Provider.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.job.get;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class JobStatusRequest_Factory_Impl implements JobStatusRequest.Factory {
  private final JobStatusRequest_Factory delegateFactory;

  JobStatusRequest_Factory_Impl(JobStatusRequest_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public JobStatusRequest create(String jobId) {
    // The configuration lookup happens inside the delegate, once per call.
    return delegateFactory.get(jobId);
  }

  public static Provider<JobStatusRequest.Factory> create(
      JobStatusRequest_Factory delegateFactory) {
    return InstanceFactory.create(new JobStatusRequest_Factory_Impl(delegateFactory));
  }
}

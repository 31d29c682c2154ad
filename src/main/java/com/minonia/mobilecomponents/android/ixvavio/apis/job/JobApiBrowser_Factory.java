/*
 * Creates JobApiBrowser from a BaseBrowserParams and a JobStatusRequest.Factory obtained through
 * Dagger providers, wired the same way as the file browser. The request factory can be the adapter
 * that JobStatusRequest_Factory_Impl.create wraps. It lets the browser build status requests for a
 * given job id on demand.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.job;

import com.minonia.mobilecomponents.android.ixvavio.apis.base.data.BaseBrowserParams;
import com.minonia.mobilecomponents.android.ixvavio.apis.job.get.JobStatusRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobApiBrowser_Factory implements Factory<JobApiBrowser> {
  private final Provider<BaseBrowserParams> paramsProvider;

  private final Provider<JobStatusRequest.Factory> jobStatusRequestFactoryProvider;

  public JobApiBrowser_Factory(Provider<BaseBrowserParams> paramsProvider,
      Provider<JobStatusRequest.Factory> jobStatusRequestFactoryProvider) {
    this.paramsProvider = paramsProvider;
    this.jobStatusRequestFactoryProvider = jobStatusRequestFactoryProvider;
  }

  @Override
  public JobApiBrowser get() {
    // Both providers are read on every call, params first, so each call yields a new
    // JobApiBrowser.
    return newInstance(paramsProvider.get(), jobStatusRequestFactoryProvider.get());
  }

  public static JobApiBrowser_Factory create(Provider<BaseBrowserParams> paramsProvider,
      Provider<JobStatusRequest.Factory> jobStatusRequestFactoryProvider) {
    return new JobApiBrowser_Factory(paramsProvider, jobStatusRequestFactoryProvider);
  }

  public static JobApiBrowser newInstance(BaseBrowserParams params,
      JobStatusRequest.Factory jobStatusRequestFactory) {
    return new JobApiBrowser(params, jobStatusRequestFactory);
  }
}

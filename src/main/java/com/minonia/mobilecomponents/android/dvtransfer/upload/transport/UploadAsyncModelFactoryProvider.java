/*
 * Supplies UploadAsyncModelFactory instances to the injection framework through the raw Factory
 * interface. The constructor only stores the ten providers. get() hands those same providers to a
 * new UploadAsyncModelFactory on each call, so nothing is cached here, and callers receive Object
 * and must cast it.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import app.concurrency.DispatcherProvider;
import dagger.internal.Factory;
import download.DvRequestBuilder;
import brabefen.DvtUserApi;
import app.finalize.FileFinalizer;
import javax.inject.Provider;

public final class UploadAsyncModelFactoryProvider implements Factory {
  private final Provider<Logger> utilProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MetaDataJsonGenerator> metaDataProvider;

  private final Provider<DvRequestBuilder> settingsProvider;

  private final Provider<DvtUserApi> sessionProvider;

  private final Provider<IxvaVio> ixvaVioProvider;

  private final Provider<ServiceUnavailableHandler> serviceUnavailableProvider;

  private final Provider<DispatcherProvider> loggerProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<FileFinalizer> uploadStateProvider;

  public UploadAsyncModelFactoryProvider(Provider<Logger> utilProvider,
      Provider<Context> contextProvider, Provider<MetaDataJsonGenerator> metaDataProvider,
      Provider<DvRequestBuilder> settingsProvider, Provider<DvtUserApi> sessionProvider,
      Provider<IxvaVio> ixvaVioProvider, Provider<ServiceUnavailableHandler> serviceUnavailableProvider,
      Provider<DispatcherProvider> loggerProvider, Provider<JobManager> jobManagerProvider,
      Provider<FileFinalizer> uploadStateProvider) {
    // No null checks happen here. A null provider is only caught when get() runs, where the
    // UploadAsyncModelFactory constructor throws a NullPointerException naming its parameter
    // position.
    this.utilProvider = utilProvider;
    this.contextProvider = contextProvider;
    this.metaDataProvider = metaDataProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.ixvaVioProvider = ixvaVioProvider;
    this.serviceUnavailableProvider = serviceUnavailableProvider;
    this.loggerProvider = loggerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.uploadStateProvider = uploadStateProvider;
  }

  @Override
  public final Object get() {
    // Each call builds a fresh factory, but every factory created here shares the same provider
    // objects, so any scoping comes from how those providers were bound.
    return new UploadAsyncModelFactory(utilProvider, contextProvider, metaDataProvider, settingsProvider, sessionProvider, ixvaVioProvider, serviceUnavailableProvider, loggerProvider, jobManagerProvider, uploadStateProvider);
  }
}

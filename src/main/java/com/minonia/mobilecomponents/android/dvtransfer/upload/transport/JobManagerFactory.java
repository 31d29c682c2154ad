/*
 * Dagger factory that assembles a JobManager from nine injected providers; the constructor only
 * stores them, and none is called before get(). get() passes the values to JobManager by position,
 * so the stored providers and JobManager's parameter order must stay aligned.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import app.concurrency.DispatcherProvider;
import app.finalize.FileFinalizer;
import brabefen.DvtUserApi;
import download.DvRequestBuilder;

/**
 * Each get() builds a new JobManager. The IxvaVio, FileFinalizer and observer store handles are
 * handed over unresolved, so JobManager decides when to call get() on them.
 */
public final class JobManagerFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider;

  private final javax.inject.Provider<DvtUserApi> settingsProvider;

  private final javax.inject.Provider<IxvaVio> ixvaVioProvider;

  private final javax.inject.Provider<DvRequestBuilder> sessionProvider;

  private final javax.inject.Provider<ClientSyncManagerFactory> clientSyncManagerProvider;

  /**
   * Supplies the DispatcherProvider given to JobManager as its sixth argument.
   */
  private final javax.inject.Provider<DispatcherProvider> networkProvider;

  private final javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  /**
   * Supplies the FileFinalizer, which under this name is forwarded to JobManager as its eighth
   * argument.
   */
  private final javax.inject.Provider<FileFinalizer> chunkStorageProvider;

  private final javax.inject.Provider<FolderItemTransferObserverStore> observerStoreProvider;

  public JobManagerFactory(javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider,
      javax.inject.Provider<DvtUserApi> settingsProvider, javax.inject.Provider<IxvaVio> ixvaVioProvider,
      javax.inject.Provider<DvRequestBuilder> sessionProvider,
      javax.inject.Provider<ClientSyncManagerFactory> clientSyncManagerProvider,
      javax.inject.Provider<DispatcherProvider> networkProvider,
      javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      javax.inject.Provider<FileFinalizer> chunkStorageProvider,
      javax.inject.Provider<FolderItemTransferObserverStore> observerStoreProvider) {
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
    this.ixvaVioProvider = ixvaVioProvider;
    this.sessionProvider = sessionProvider;
    this.clientSyncManagerProvider = clientSyncManagerProvider;
    this.networkProvider = networkProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
    this.chunkStorageProvider = chunkStorageProvider;
    this.observerStoreProvider = observerStoreProvider;
  }

  @Override
  public Object get() {
    // The six handles other than IxvaVio, FileFinalizer and the observer store are resolved now,
    // in argument order from logger to serviceUnavailableHandler, so an exception from any of them
    // escapes get() before a JobManager exists. The method references capture the provider objects
    // themselves, so each later call from JobManager goes back through the provider and gets
    // whatever it returns at that moment.
    return new JobManager(loggerProvider.get(), settingsProvider.get(), ixvaVioProvider::get, sessionProvider.get(), clientSyncManagerProvider.get(), networkProvider.get(), serviceUnavailableHandlerProvider.get(), chunkStorageProvider::get, observerStoreProvider::get);
  }
}

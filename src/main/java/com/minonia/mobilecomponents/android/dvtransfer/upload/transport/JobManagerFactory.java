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
public final class JobManagerFactory implements n50.d_2 {
  private final q50.a_2<com.minonia.android.util.Logger> loggerProvider;

  private final q50.a_2<DvtUserApi> settingsProvider;

  private final q50.a_2<IxvaVio> ixvaVioProvider;

  private final q50.a_2<DvRequestBuilder> sessionProvider;

  private final q50.a_2<ClientSyncManagerFactory> clientSyncManagerProvider;

  private final q50.a_2<DispatcherProvider> networkProvider;

  private final q50.a_2<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  private final q50.a_2<FileFinalizer> chunkStorageProvider;

  private final q50.a_2<FolderItemTransferObserverStore> observerStoreProvider;

  public JobManagerFactory(q50.a_2<com.minonia.android.util.Logger> loggerProvider,
      q50.a_2<DvtUserApi> settingsProvider, q50.a_2<IxvaVio> ixvaVioProvider,
      q50.a_2<DvRequestBuilder> sessionProvider,
      q50.a_2<ClientSyncManagerFactory> clientSyncManagerProvider,
      q50.a_2<DispatcherProvider> networkProvider,
      q50.a_2<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      q50.a_2<FileFinalizer> chunkStorageProvider,
      q50.a_2<FolderItemTransferObserverStore> observerStoreProvider) {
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
    // The argument order must match the JobManager constructor. The handle arguments sit at
    // positions three, eight and nine.
    return new JobManager(loggerProvider.get(), settingsProvider.get(), ixvaVioProvider, sessionProvider.get(), clientSyncManagerProvider.get(), networkProvider.get(), serviceUnavailableHandlerProvider.get(), chunkStorageProvider, observerStoreProvider);
  }
}

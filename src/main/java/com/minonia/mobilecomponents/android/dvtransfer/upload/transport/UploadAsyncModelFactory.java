/*
 * Creates one UploadAsyncModel per call from ten injected providers plus four per-upload
 * arguments. The constructor null-checks the providers and keeps them. createUploadAsyncModel then
 * resolves them at call time, so each model receives whatever the providers return at that moment
 * rather than values captured when the factory was built. Both steps report nulls through
 * requireNonNull, whose index tells which argument was missing.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import app.concurrency.DispatcherProvider;
import download.DvRequestBuilder;
import brabefen.DvtUserApi;
import app.finalize.FileFinalizer;
import javax.inject.Provider;
import app.cloud.items.CloudItem;

public final class UploadAsyncModelFactory {
  private final Provider<Logger> utilProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MetaDataJsonGenerator> metaDataProvider;

  private final Provider<DvRequestBuilder> settingsProvider;

  private final Provider<DvtUserApi> sessionProvider;

  private final Provider<IxvaVio> ixvaVioProvider;

  private final Provider<ServiceUnavailableHandler> serviceUnavailableProvider;

  /**
   * Supplies a DispatcherProvider, which becomes the ninth UploadAsyncModel argument.
   */
  private final Provider<DispatcherProvider> loggerProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<FileFinalizer> uploadStateProvider;

  public UploadAsyncModelFactory(Provider<Logger> utilProvider,
      Provider<Context> contextProvider, Provider<MetaDataJsonGenerator> metaDataProvider,
      Provider<DvRequestBuilder> settingsProvider, Provider<DvtUserApi> sessionProvider,
      Provider<IxvaVio> ixvaVioProvider, Provider<ServiceUnavailableHandler> serviceUnavailableProvider,
      Provider<DispatcherProvider> loggerProvider, Provider<JobManager> jobManagerProvider,
      Provider<FileFinalizer> uploadStateProvider) {
    // Indices 1 to 10 follow the constructor parameter order, so a failure naming index 6 means
    // ixvaVioProvider was null. Checking here makes bad wiring fail when the factory is built
    // instead of on the first upload.
    this.utilProvider = requireNonNull(utilProvider, 1);
    this.contextProvider = requireNonNull(contextProvider, 2);
    this.metaDataProvider = requireNonNull(metaDataProvider, 3);
    this.settingsProvider = requireNonNull(settingsProvider, 4);
    this.sessionProvider = requireNonNull(sessionProvider, 5);
    this.ixvaVioProvider = requireNonNull(ixvaVioProvider, 6);
    this.serviceUnavailableProvider = requireNonNull(serviceUnavailableProvider, 7);
    this.loggerProvider = requireNonNull(loggerProvider, 8);
    this.jobManagerProvider = requireNonNull(jobManagerProvider, 9);
    this.uploadStateProvider = requireNonNull(uploadStateProvider, 10);
  }

  /**
   * A provider that returns null also fails here: for example, contextProvider.get() returning
   * null throws with index 2 before any model is built.
   */
  public final UploadAsyncModel createUploadAsyncModel(BatchFileCreatorHandler batchFileCreator1,
      UploadManagerImpl remoteFileManager2, ItemRepositoryQuery uploadQuery3,
      CloudItem cloudItem4) {
    // Most providers are resolved on every call. ixvaVioProvider, uploadStateProvider and a second
    // copy of sessionProvider are passed unresolved. batchFileCreator1 and uploadQuery3 may be
    // null. The indices count positions in the UploadAsyncModel argument list, so 13 means
    // remoteFileManager2.
    return new UploadAsyncModel(requireNonNull(utilProvider.get(), 1), requireNonNull(contextProvider.get(), 2), requireNonNull(metaDataProvider.get(), 3), requireNonNull(settingsProvider.get(), 4), requireNonNull(sessionProvider.get(), 5), ixvaVioProvider, sessionProvider, requireNonNull(serviceUnavailableProvider.get(), 8), requireNonNull(loggerProvider.get(), 9), requireNonNull(jobManagerProvider.get(), 10), uploadStateProvider, batchFileCreator1, requireNonNull(remoteFileManager2, 13), uploadQuery3, requireNonNull(cloudItem4, 15));
  }

  /**
   * Returns its argument unchanged so the check can sit inline in assignments and argument lists.
   * On null it throws a NullPointerException with the index appended, for example index 15 for a
   * null cloudItem4. The index only labels the message and is never validated.
   */
  private static <T> T requireNonNull(T object, int index) {
    if (object == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return object;
  }
}

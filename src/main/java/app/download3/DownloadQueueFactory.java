/*
 * Dagger factory that turns fourteen injected providers into a new DownloadQueue on every call.
 * The constructor only keeps the providers, and get() asks thirteen of them for their values in
 * the order of the DownloadQueue constructor's parameters. Nothing is cached between calls.
 * Because the raw Factory type is implemented, get() returns Object, so the caller must cast the
 * result to DownloadQueue.
 */
package app.download3;

import android.content.Context;
import android.os.PowerManager;

import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;

import app.search.session.SearchSession;
import download.FileTaskFactory;
import brabefen.DvtUserApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import transfer2.TransferRequest;

/**
 * Each get() builds a DownloadQueue.
 */
public final class DownloadQueueFactory implements Factory {
  /**
   * Providers are held rather than their values, so each get() asks them again. Whether two queues
   * share a dependency or get fresh ones depends only on the provider passed in.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ClockProvider> clockProvider;

  private final Provider<FileDownloadTask> fileDownloadTaskProvider;

  private final Provider<SearchSession> searchSessionProvider;

  private final Provider<TelephonyState> telephonyStateProvider;

  private final Provider<BatteryState> batteryStateProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<FileTaskFactory> fileTaskFactoryProvider;

  private final Provider<DvtUserApi> dvtUserApiProvider;

  private final Provider<DVTRestoreObserverStore> restoreStoreProvider;

  private final Provider<FolderItemTransferObserverStore> folderStoreProvider;

  private final Provider<WakeLockManager> wakeLockProvider;

  private final Provider<TransferRequest> transferRequestProvider;

  /**
   * Stores 14 providers. None is resolved until get() runs.
   */
  public DownloadQueueFactory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<ClockProvider> clockProvider,
      Provider<FileDownloadTask> fileDownloadTaskProvider,
      Provider<SearchSession> searchSessionProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<BatteryState> batteryStateProvider, Provider<PowerManager> powerManagerProvider,
      Provider<FileTaskFactory> fileTaskFactoryProvider, Provider<DvtUserApi> dvtUserApiProvider,
      Provider<DVTRestoreObserverStore> restoreStoreProvider,
      Provider<FolderItemTransferObserverStore> folderStoreProvider,
      Provider<WakeLockManager> wakeLockProvider,
      Provider<TransferRequest> transferRequestProvider) {
    // The assignments are plain copies with no null checks. A null provider goes unnoticed here
    // and only fails with a NullPointerException when get() dereferences it, which includes
    // forming the fileDownloadTaskProvider::get method reference.
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.clockProvider = clockProvider;
    this.fileDownloadTaskProvider = fileDownloadTaskProvider;
    this.searchSessionProvider = searchSessionProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.fileTaskFactoryProvider = fileTaskFactoryProvider;
    this.dvtUserApiProvider = dvtUserApiProvider;
    this.restoreStoreProvider = restoreStoreProvider;
    this.folderStoreProvider = folderStoreProvider;
    this.wakeLockProvider = wakeLockProvider;
    this.transferRequestProvider = transferRequestProvider;
  }

  /**
   * Java evaluates the arguments left to right. If one provider throws, every provider before it
   * in the list has already been called, and no DownloadQueue is built.
   */
  @Override
  public Object get() {
    // fileDownloadTaskProvider is passed unresolved so DownloadQueue can obtain FileDownloadTask
    // instances itself later. The other 13 dependencies are fetched now, in the order the
    // DownloadQueue constructor expects.
    return new DownloadQueue(contextProvider.get(), loggerProvider.get(), clockProvider.get(), fileDownloadTaskProvider::get, searchSessionProvider.get(), telephonyStateProvider.get(), batteryStateProvider.get(), powerManagerProvider.get(), fileTaskFactoryProvider.get(), dvtUserApiProvider.get(), restoreStoreProvider.get(), folderStoreProvider.get(), wakeLockProvider.get(), transferRequestProvider.get());
  }
}

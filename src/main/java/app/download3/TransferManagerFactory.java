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
import n50.d_2;
import q50.a_2;
import transfer2.TransferRequest;

/**
 * Despite its name, get() builds a DownloadQueue.
 */
public final class TransferManagerFactory implements d_2 {
  private final a_2<Context> contextProvider;

  private final a_2<Logger> loggerProvider;

  private final a_2<ClockProvider> clockProvider;

  private final a_2<FileDownloadTask> fileDownloadTaskProvider;

  private final a_2<SearchSession> searchSessionProvider;

  private final a_2<TelephonyState> telephonyStateProvider;

  private final a_2<BatteryState> batteryStateProvider;

  private final a_2<PowerManager> powerManagerProvider;

  private final a_2<FileTaskFactory> fileTaskFactoryProvider;

  private final a_2<DvtUserApi> dvtUserApiProvider;

  private final a_2<DVTRestoreObserverStore> restoreStoreProvider;

  private final a_2<FolderItemTransferObserverStore> folderStoreProvider;

  private final a_2<WakeLockManager> wakeLockProvider;

  private final a_2<TransferRequest> transferRequestProvider;

  /**
   * Stores 14 providers. None is resolved until get() runs.
   */
  public TransferManagerFactory(a_2<Context> contextProvider,
      a_2<Logger> loggerProvider, a_2<ClockProvider> clockProvider,
      a_2<FileDownloadTask> fileDownloadTaskProvider,
      a_2<SearchSession> searchSessionProvider,
      a_2<TelephonyState> telephonyStateProvider,
      a_2<BatteryState> batteryStateProvider, a_2<PowerManager> powerManagerProvider,
      a_2<FileTaskFactory> fileTaskFactoryProvider, a_2<DvtUserApi> dvtUserApiProvider,
      a_2<DVTRestoreObserverStore> restoreStoreProvider,
      a_2<FolderItemTransferObserverStore> folderStoreProvider,
      a_2<WakeLockManager> wakeLockProvider,
      a_2<TransferRequest> transferRequestProvider) {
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

  @Override
  public Object get() {
    // fileDownloadTaskProvider is passed unresolved so DownloadQueue can obtain FileDownloadTask
    // instances itself later. The other 13 dependencies are fetched now, in the order the
    // DownloadQueue constructor expects.
    return new DownloadQueue(contextProvider.get(), loggerProvider.get(), clockProvider.get(), fileDownloadTaskProvider, searchSessionProvider.get(), telephonyStateProvider.get(), batteryStateProvider.get(), powerManagerProvider.get(), fileTaskFactoryProvider.get(), dvtUserApiProvider.get(), restoreStoreProvider.get(), folderStoreProvider.get(), wakeLockProvider.get(), transferRequestProvider.get());
  }
}

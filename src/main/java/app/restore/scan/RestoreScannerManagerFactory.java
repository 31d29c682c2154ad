/*
 * Dagger factory for RestoreScannerManager. Each get() resolves all nine providers at that moment
 * and passes the results, in constructor order, to a new manager. Unlike RestoreContentTaskFactory
 * it performs no null checks, so a null from a provider reaches the manager as is.
 */
package app.restore.scan;

import app.minevan.MineVanController;
import app.notification.NotificationFacade;
import app.query.VaultSyncManager;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.features.restore.RestoreScannerManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import preferences.PreferenceStore;

public final class RestoreScannerManagerFactory implements Factory {
  private final Provider<MediaScanTaskFactory> scanTaskProvider;

  private final Provider<PreferenceStore> preferencesProvider;

  private final Provider<NotificationFacade> notificationProvider;

  private final Provider<SncConfigManager> searchProvider;

  private final Provider<com.minonia.android.util.Logger> utilProvider;

  private final Provider<VaultSyncManager> cbProvider;

  private final Provider<SyncPreferenceStore> w0Provider;

  private final Provider<SearchTaskFactory> stateProvider;

  private final Provider<MineVanController> schedulerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public RestoreScannerManagerFactory(Provider<MediaScanTaskFactory> scanTaskProvider,
      Provider<PreferenceStore> preferencesProvider,
      Provider<NotificationFacade> notificationProvider,
      Provider<SncConfigManager> searchProvider,
      Provider<com.minonia.android.util.Logger> utilProvider,
      Provider<VaultSyncManager> cbProvider, Provider<SyncPreferenceStore> w0Provider,
      Provider<SearchTaskFactory> stateProvider,
      Provider<MineVanController> schedulerProvider) {
    this.scanTaskProvider = scanTaskProvider;
    this.preferencesProvider = preferencesProvider;
    this.notificationProvider = notificationProvider;
    this.searchProvider = searchProvider;
    this.utilProvider = utilProvider;
    this.cbProvider = cbProvider;
    this.w0Provider = w0Provider;
    this.stateProvider = stateProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Object get() {
    // The argument order must match RestoreScannerManager's constructor. stateProvider supplies
    // the SearchTaskFactory and searchProvider the config manager, so the field names do not
    // describe what is passed.
    return new RestoreScannerManager(scanTaskProvider.get(), preferencesProvider.get(), notificationProvider.get(), searchProvider.get(), utilProvider.get(), cbProvider.get(), w0Provider.get(), stateProvider.get(), schedulerProvider.get());
  }
}

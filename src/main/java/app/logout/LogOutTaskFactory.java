/*
 * Creates LogOutTask instances with their injected dependencies. The constructor stores twenty
 * providers and rejects any that is null. createLogOutTask resolves the providers and appends the
 * caller's four options. Each resolved value is checked again, so a provider that returns null
 * fails here with a NullPointerException that carries the argument index, rather than failing
 * later inside the task. The indices follow the order of the @Provided parameters in the
 * LogOutTask constructor, starting at 1.
 */
package app.logout;

import android.content.Context;
import android.os.ResultReceiver;

import androidx.appcompat.widget.r_2;

import app.contacts.sync2.ContactSyncService;
import app.download3.CancelAllTask;
import app.feature.Placeholder;
import app.favorites.FavoritesTracker;
import app.notification.NotificationFacade;
import app.query.VaultSyncManager;
import app.toast.ToastHelper;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.BackUpServiceTask;
import com.bridato.syncdrive.android.model.util.BackupTimerManager;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import offlinemode.auth.AuthController;

import javax.inject.Provider;

public final class LogOutTaskFactory {
  private final Provider<Logger> utilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Placeholder> handlerProvider;

  /**
   * Supplies the uploadGate parameter (a BackupTimerManager) of LogOutTask.
   */
  private final Provider<BackupTimerManager> networkProvider;

  private final Provider<SncConfigManager> appStateProvider;

  private final Provider<AuthenticationStorage> userSessionProvider;

  private final Provider<AuthController> dbManagerProvider;

  private final Provider<VaultSyncManager> syncControllerProvider;

  private final Provider<TransportClient> uploadTransportProvider;

  /**
   * Passed unresolved as LogOutTask's transferQueue provider.
   */
  private final Provider<BackUpServiceTask> cacheCleanerProvider;

  /**
   * Passed unresolved as LogOutTask's syncTaskRunner provider.
   */
  private final Provider<CancelAllTask> dataRemoverProvider;

  /**
   * Resolved into LogOutTask's progressNotifier, the ToastHelper given to showAutoSyncToast.
   */
  private final Provider<ToastHelper> uploadProgressProvider;

  private final Provider<ServiceUnavailableHandler> serviceUnavailableProvider;

  private final Provider<NotificationFacade> cleanupProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<ContactSyncService> contactsSyncProvider;

  private final Provider<LogoutHelper> logoutHelperProvider;

  private final Provider<FavoritesTracker> sessionCleanerProvider;

  private final Provider<Clearable> uploadDispatcherProvider;

  private final Provider<NotifierActions> notifierProvider;

  public LogOutTaskFactory(final Provider<Logger> utilsProvider,
      final Provider<Context> contextProvider,
      final Provider<Placeholder> handlerProvider,
      final Provider<BackupTimerManager> networkProvider,
      final Provider<SncConfigManager> appStateProvider,
      final Provider<AuthenticationStorage> userSessionProvider,
      final Provider<AuthController> dbManagerProvider,
      final Provider<VaultSyncManager> syncControllerProvider,
      final Provider<TransportClient> uploadTransportProvider,
      final Provider<BackUpServiceTask> cacheCleanerProvider,
      final Provider<CancelAllTask> dataRemoverProvider,
      final Provider<ToastHelper> uploadProgressProvider,
      final Provider<ServiceUnavailableHandler> serviceUnavailableProvider,
      final Provider<NotificationFacade> cleanupProvider,
      final Provider<NabUtil> nabUtilProvider,
      final Provider<ContactSyncService> contactsSyncProvider,
      final Provider<LogoutHelper> logoutHelperProvider,
      final Provider<FavoritesTracker> sessionCleanerProvider,
      final Provider<Clearable> uploadDispatcherProvider,
      final Provider<NotifierActions> notifierProvider) {
    // Every provider is null-checked with its 1-based position. For example, a null
    // handlerProvider throws with index 3, and a null notifierProvider throws with index 20.
    this.utilsProvider = requireNonNullArg(utilsProvider, 1);
    this.contextProvider = requireNonNullArg(contextProvider, 2);
    this.handlerProvider = requireNonNullArg(handlerProvider, 3);
    this.networkProvider = requireNonNullArg(networkProvider, 4);
    this.appStateProvider = requireNonNullArg(appStateProvider, 5);
    this.userSessionProvider = requireNonNullArg(userSessionProvider, 6);
    this.dbManagerProvider = requireNonNullArg(dbManagerProvider, 7);
    this.syncControllerProvider = requireNonNullArg(syncControllerProvider, 8);
    this.uploadTransportProvider = requireNonNullArg(uploadTransportProvider, 9);
    this.cacheCleanerProvider = requireNonNullArg(cacheCleanerProvider, 10);
    this.dataRemoverProvider = requireNonNullArg(dataRemoverProvider, 11);
    this.uploadProgressProvider = requireNonNullArg(uploadProgressProvider, 12);
    this.serviceUnavailableProvider = requireNonNullArg(serviceUnavailableProvider, 13);
    this.cleanupProvider = requireNonNullArg(cleanupProvider, 14);
    this.nabUtilProvider = requireNonNullArg(nabUtilProvider, 15);
    this.contactsSyncProvider = requireNonNullArg(contactsSyncProvider, 16);
    this.logoutHelperProvider = requireNonNullArg(logoutHelperProvider, 17);
    this.sessionCleanerProvider = requireNonNullArg(sessionCleanerProvider, 18);
    this.uploadDispatcherProvider = requireNonNullArg(uploadDispatcherProvider, 19);
    this.notifierProvider = requireNonNullArg(notifierProvider, 20);
  }

  /**
   * The four caller arguments are not checked. A null resultReceiver is tolerated by LogOutTask,
   * which then skips the WipeService extra and makes notifyResultReceiver do nothing.
   */
  public LogOutTask createLogOutTask(final LogoutCallback logOutCallback,
      final boolean clearHashTable,
      final ResultReceiver resultReceiver,
      final boolean resetApp) {
    // Providers 10 and 11 are passed through without being resolved or checked, because LogOutTask
    // takes them as providers and calls get() only in doInBackground. Every other provider is
    // resolved here once per created task and checked under its own index.
    return new LogOutTask(requireNonNullArg(utilsProvider.get(), 1), requireNonNullArg(contextProvider.get(), 2), requireNonNullArg(handlerProvider.get(), 3), requireNonNullArg(networkProvider.get(), 4), requireNonNullArg(appStateProvider.get(), 5), requireNonNullArg(userSessionProvider.get(), 6), requireNonNullArg(dbManagerProvider.get(), 7), requireNonNullArg(syncControllerProvider.get(), 8), requireNonNullArg(uploadTransportProvider.get(), 9), cacheCleanerProvider, dataRemoverProvider, requireNonNullArg(uploadProgressProvider.get(), 12), requireNonNullArg(serviceUnavailableProvider.get(), 13), requireNonNullArg(cleanupProvider.get(), 14), requireNonNullArg(nabUtilProvider.get(), 15), requireNonNullArg(contactsSyncProvider.get(), 16), requireNonNullArg(logoutHelperProvider.get(), 17), requireNonNullArg(sessionCleanerProvider.get(), 18), requireNonNullArg(uploadDispatcherProvider.get(), 19), requireNonNullArg(notifierProvider.get(), 20), logOutCallback, clearHashTable, resultReceiver, resetApp);
  }

  /**
   * Returns t unchanged when it is non-null. Otherwise it throws a NullPointerException whose
   * message includes the index i.
   */
  private static <T> T requireNonNullArg(T t, int i) {
    if (t != null) {
      return t;
    }
    throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
  }
}

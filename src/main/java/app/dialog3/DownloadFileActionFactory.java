/*
 * Builds DownloadFileAction instances for a given action id from a fixed set of dependency
 * providers. The constructor checks that each provider is non-null and keeps it. create then calls
 * each provider's get, checks the value it returns, and passes the values with the id to the
 * action's constructor. A failure is raised as NullPointerException carrying the argument's
 * one-based position, so index 13 points at the Context dependency in either phase. The thumbnail
 * loader provider is passed on as a provider rather than as a resolved instance.
 */
package app.dialog3;

import android.content.Context;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreScreen;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import apiconfig.SncConfigManager;
import app.download3.DownloadQueue;
import app.notification.NotificationFacade;
import app.query2.TransferController;
import app.search.session.SearchSession;
import app.toast.ToastHelper;
import permission.PermissionManager;
import preferences.PreferenceStore;
import restore.manager.RestoreController;

public final class DownloadFileActionFactory {

  /**
   * Returns its argument unchanged, so a check can sit inline in an assignment. The index appears
   * only in the exception message; for example, a null Context from its provider fails with index
   * 13.
   */
  private static <T> T requireNotNull(T arg, int index) {
    if (arg == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
    return arg;
  }

  /**
   * Providers are stored unresolved. Each create call asks them again, so each action gets fresh
   * or shared objects according to how each provider is scoped.
   */
  private final javax.inject.Provider<Logger> utilProvider;
  private final javax.inject.Provider<DataConverter> settingsProvider;
  private final javax.inject.Provider<MediaTypeClassifier> stateProvider;
  private final javax.inject.Provider<DownloadDescriptionItemHolder> transportProvider;
  private final javax.inject.Provider<SncConfigManager> analyticsProvider;
  private final javax.inject.Provider<DownloadQueue> ioProvider;
  private final javax.inject.Provider<DataStorage> storageProvider;
  private final javax.inject.Provider<TransferController> featureProvider;
  private final javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheProvider;
  private final javax.inject.Provider<NetworkSwitchingDialogs> networkSwitchingProvider;
  private final javax.inject.Provider<ToastHelper> toasterProvider;
  private final javax.inject.Provider<RestoreScreen> activityProvider;
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<WindowManager> windowManagerProvider;
  private final javax.inject.Provider<NotificationFacade> notifierProvider;
  private final javax.inject.Provider<PreferenceStore> helperProvider;
  private final javax.inject.Provider<LocalThumbnailSource> thumbnailProvider;
  private final javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderProvider;
  private final javax.inject.Provider<DigitalVaultRestoreService> restoreServiceProvider;
  private final javax.inject.Provider<RestoreController> connectivityProvider;
  private final javax.inject.Provider<PermissionManager> pathProvider;
  private final javax.inject.Provider<SearchSession> networkCheckerProvider;
  private final javax.inject.Provider<ServiceHelper> serviceHelperProvider;
  private final javax.inject.Provider<BatteryState> batteryStateProvider;

  /**
   * The indices here match those in create, so the same number names the same dependency whether
   * the provider itself is null or the value it returns is null.
   */
  public DownloadFileActionFactory(
      javax.inject.Provider<Logger> utilProvider,
      javax.inject.Provider<DataConverter> settingsProvider,
      javax.inject.Provider<MediaTypeClassifier> stateProvider,
      javax.inject.Provider<DownloadDescriptionItemHolder> transportProvider,
      javax.inject.Provider<SncConfigManager> analyticsProvider,
      javax.inject.Provider<DownloadQueue> ioProvider,
      javax.inject.Provider<DataStorage> storageProvider,
      javax.inject.Provider<TransferController> featureProvider,
      javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheProvider,
      javax.inject.Provider<NetworkSwitchingDialogs> networkSwitchingProvider,
      javax.inject.Provider<ToastHelper> toasterProvider,
      javax.inject.Provider<RestoreScreen> activityProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<WindowManager> windowManagerProvider,
      javax.inject.Provider<NotificationFacade> notifierProvider,
      javax.inject.Provider<PreferenceStore> helperProvider,
      javax.inject.Provider<LocalThumbnailSource> thumbnailProvider,
      javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderProvider,
      javax.inject.Provider<DigitalVaultRestoreService> restoreServiceProvider,
      javax.inject.Provider<RestoreController> connectivityProvider,
      javax.inject.Provider<PermissionManager> pathProvider,
      javax.inject.Provider<SearchSession> networkCheckerProvider,
      javax.inject.Provider<ServiceHelper> serviceHelperProvider,
      javax.inject.Provider<BatteryState> batteryStateProvider) {
    this.utilProvider = requireNotNull(utilProvider, 1);
    this.settingsProvider = requireNotNull(settingsProvider, 2);
    this.stateProvider = requireNotNull(stateProvider, 3);
    this.transportProvider = requireNotNull(transportProvider, 4);
    this.analyticsProvider = requireNotNull(analyticsProvider, 5);
    this.ioProvider = requireNotNull(ioProvider, 6);
    this.storageProvider = requireNotNull(storageProvider, 7);
    this.featureProvider = requireNotNull(featureProvider, 8);
    this.thumbnailCacheProvider = requireNotNull(thumbnailCacheProvider, 9);
    this.networkSwitchingProvider = requireNotNull(networkSwitchingProvider, 10);
    this.toasterProvider = requireNotNull(toasterProvider, 11);
    this.activityProvider = requireNotNull(activityProvider, 12);
    this.contextProvider = requireNotNull(contextProvider, 13);
    this.windowManagerProvider = requireNotNull(windowManagerProvider, 14);
    this.notifierProvider = requireNotNull(notifierProvider, 15);
    this.helperProvider = requireNotNull(helperProvider, 16);
    this.thumbnailProvider = requireNotNull(thumbnailProvider, 17);
    this.privateFolderProvider = requireNotNull(privateFolderProvider, 18);
    this.restoreServiceProvider = requireNotNull(restoreServiceProvider, 19);
    this.connectivityProvider = requireNotNull(connectivityProvider, 20);
    this.pathProvider = requireNotNull(pathProvider, 21);
    this.networkCheckerProvider = requireNotNull(networkCheckerProvider, 22);
    this.serviceHelperProvider = requireNotNull(serviceHelperProvider, 23);
    // From here on every stored field is non-null, so create only has to check the values the
    // providers return.
    this.batteryStateProvider = requireNotNull(batteryStateProvider, 24);
  }

  /**
   * Resolves every dependency anew on each call. The get calls run in index order, so the first
   * null value found is the one reported and later providers are not asked. actionId is the only
   * per-call input.
   */
  public DownloadFileAction create(long actionId) {
    Logger util = requireNotNull(utilProvider.get(), 1);
    DataConverter settings = requireNotNull(settingsProvider.get(), 2);
    MediaTypeClassifier state = requireNotNull(stateProvider.get(), 3);
    DownloadDescriptionItemHolder transport = requireNotNull(transportProvider.get(), 4);
    SncConfigManager analytics = requireNotNull(analyticsProvider.get(), 5);
    DownloadQueue io = requireNotNull(ioProvider.get(), 6);
    DataStorage storage = requireNotNull(storageProvider.get(), 7);
    TransferController feature = requireNotNull(featureProvider.get(), 8);
    ThumbnailCacheManager thumbnailCache = requireNotNull(thumbnailCacheProvider.get(), 9);
    requireNotNull(networkSwitchingProvider.get(), 10);
    ToastHelper toaster = requireNotNull(toasterProvider.get(), 11);
    RestoreScreen activity = requireNotNull(activityProvider.get(), 12);
    Context context = requireNotNull(contextProvider.get(), 13);
    WindowManager windowManager = requireNotNull(windowManagerProvider.get(), 14);
    NotificationFacade notifier = requireNotNull(notifierProvider.get(), 15);
    PreferenceStore helper = requireNotNull(helperProvider.get(), 16);
    LocalThumbnailSource thumbnail = requireNotNull(thumbnailProvider.get(), 17);
    // Handed over without calling get; DownloadFileAction wraps it in a method reference, so the
    // loader is requested only when the base class invokes it. Its value is therefore not checked
    // here.
    javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolder = this.privateFolderProvider;
    DigitalVaultRestoreService restoreService = requireNotNull(restoreServiceProvider.get(), 19);
    RestoreController connectivity = requireNotNull(connectivityProvider.get(), 20);
    PermissionManager path = requireNotNull(pathProvider.get(), 21);
    SearchSession networkChecker = requireNotNull(networkCheckerProvider.get(), 22);
    ServiceHelper serviceHelper = requireNotNull(serviceHelperProvider.get(), 23);
    BatteryState batteryState = requireNotNull(batteryStateProvider.get(), 24);
    // Arguments follow the constructor's parameter order, with actionId last.
    return new DownloadFileAction(
        util,
        settings,
        state,
        transport,
        analytics,
        io,
        storage,
        feature,
        thumbnailCache,
        toaster,
        activity,
        context,
        windowManager,
        notifier,
        helper,
        thumbnail,
        privateFolder,
        restoreService,
        connectivity,
        path,
        networkChecker,
        serviceHelper,
        batteryState,
        actionId);
  }
}

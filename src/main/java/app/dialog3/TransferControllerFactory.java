package app.dialog3;

import android.content.Context;
import android.view.WindowManager;

import app.download3.DownloadQueue;
import app.notification.NotificationFacade;
import app.query2.TransferController;
import app.search.session.SearchSession;
import app.toast.ToastHelper;
import apiconfig.SncConfigManager;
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
import permission.PermissionManager;
import preferences.PreferenceStore;
import q50.a_2;
import n50.d_2;
import restore.manager.RestoreController;

/**
 * Factory whose get() builds a DownloadFileActionFactory from the twenty-four handles kept since
 * construction. The handles are stored and forwarded as they are, and none is resolved here.
 * Building or calling this factory therefore creates nothing they refer to.
 */
public final class TransferControllerFactory implements d_2
{
	private final a_2<Logger> utilities;
	private final a_2<DataConverter> settingsStore;
	private final a_2<MediaTypeClassifier> fileSystemHelper;
	private final a_2<DownloadDescriptionItemHolder> transportClient;
	private final a_2<SncConfigManager> preferences;
	private final a_2<DownloadQueue> dialogController;
	private final a_2<DataStorage> appSettings;
	private final a_2<TransferController> actionRouter;
	private final a_2<ThumbnailCacheManager> thumbnailCacheManager;
	private final a_2<NetworkSwitchingDialogs> networkSwitchingDialogs;
	private final a_2<ToastHelper> resources;
	private final a_2<RestoreScreen> activity;
	private final a_2<Context> context;
	private final a_2<WindowManager> windowManager;
	private final a_2<NotificationFacade> dialogs;
	private final a_2<PreferenceStore> accountInfo;
	private final a_2<LocalThumbnailSource> thumbnailLoader;
	private final a_2<PrivateFolderThumbnailLoader> privateFolderManager;
	private final a_2<DigitalVaultRestoreService> restoreService;
	private final a_2<RestoreController> networkStatus;
	private final a_2<PermissionManager> sessionStore;
	private final a_2<SearchSession> connectivity;
	private final a_2<ServiceHelper> serviceHelper;
	private final a_2<BatteryState> batteryState;

	/**
	 * Each argument is kept as given, with no null check, so a null handle reaches
	 * DownloadFileActionFactory unchanged. Field names follow the parameter names, not the types
	 * the handles carry.
	 */
	public TransferControllerFactory(a_2<Logger> utilities, a_2<DataConverter> settingsStore,
			a_2<MediaTypeClassifier> fileSystemHelper, a_2<DownloadDescriptionItemHolder> transportClient,
			a_2<SncConfigManager> preferences, a_2<DownloadQueue> dialogController,
			a_2<DataStorage> appSettings, a_2<TransferController> actionRouter,
			a_2<ThumbnailCacheManager> thumbnailCacheManager, a_2<NetworkSwitchingDialogs> networkSwitchingDialogs,
			a_2<ToastHelper> resources, a_2<RestoreScreen> activity, a_2<Context> context, a_2<WindowManager> windowManager,
			a_2<NotificationFacade> dialogs, a_2<PreferenceStore> accountInfo, a_2<LocalThumbnailSource> thumbnailLoader,
			a_2<PrivateFolderThumbnailLoader> privateFolderManager, a_2<DigitalVaultRestoreService> restoreService,
			a_2<RestoreController> networkStatus, a_2<PermissionManager> sessionStore, a_2<SearchSession> connectivity,
			a_2<ServiceHelper> serviceHelper, a_2<BatteryState> batteryState)
	{
		this.utilities = utilities;
		this.settingsStore = settingsStore;
		this.fileSystemHelper = fileSystemHelper;
		this.transportClient = transportClient;
		this.preferences = preferences;
		this.dialogController = dialogController;
		this.appSettings = appSettings;
		this.actionRouter = actionRouter;
		this.thumbnailCacheManager = thumbnailCacheManager;
		this.networkSwitchingDialogs = networkSwitchingDialogs;
		this.resources = resources;
		this.activity = activity;
		this.context = context;
		this.windowManager = windowManager;
		this.dialogs = dialogs;
		this.accountInfo = accountInfo;
		this.thumbnailLoader = thumbnailLoader;
		this.privateFolderManager = privateFolderManager;
		this.restoreService = restoreService;
		this.networkStatus = networkStatus;
		this.sessionStore = sessionStore;
		this.connectivity = connectivity;
		this.serviceHelper = serviceHelper;
		this.batteryState = batteryState;
	}

	/**
	 * Each call returns a new DownloadFileActionFactory, and no instance is cached or shared
	 * between calls. The declared return type is only Object.
	 */
	@Override
	public final Object get()
	{
		// Arguments are positional and follow this constructor's parameter order. If
		// DownloadFileActionFactory's parameter list changes, this list has to change with it.
		return new DownloadFileActionFactory(this.utilities, this.settingsStore, this.fileSystemHelper,
											 this.transportClient, this.preferences, this.dialogController, this.appSettings, this.actionRouter,
											 this.thumbnailCacheManager, this.networkSwitchingDialogs, this.resources,
											 this.activity, this.context, this.windowManager, this.dialogs, this.accountInfo, this.thumbnailLoader,
											 this.privateFolderManager, this.restoreService, this.networkStatus, this.sessionStore,
											 this.connectivity, this.serviceHelper,  this.batteryState);
	}
}

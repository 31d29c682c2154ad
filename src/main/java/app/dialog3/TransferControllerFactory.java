/*
 * Dagger-style factory that holds twenty-four Provider handles and, on each get(), builds a new
 * DownloadFileActionFactory from them. Unlike the DownloadToastHandler factory, it resolves none
 * of the handles. Each Provider itself is passed on, so when and how often each dependency is
 * looked up is left to the object it creates. The constructor only stores the handles, and the
 * class keeps no other state.
 */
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
import javax.inject.Provider;

import restore.manager.RestoreController;

/**
 * Raw Factory type: get() returns Object, and callers must cast the result to
 * DownloadFileActionFactory.
 */
public final class TransferControllerFactory implements dagger.internal.Factory
{
	/**
	 * The fields appear in the same order as the constructor parameters and as the arguments that
	 * get() passes on, which keeps the positional mapping easy to check.
	 */
	private final Provider<Logger> utilities;
	private final Provider<DataConverter> settingsStore;
	private final Provider<MediaTypeClassifier> fileSystemHelper;
	private final Provider<DownloadDescriptionItemHolder> transportClient;
	private final Provider<SncConfigManager> preferences;
	private final Provider<DownloadQueue> dialogController;
	private final Provider<DataStorage> appSettings;
	private final Provider<TransferController> actionRouter;
	private final Provider<ThumbnailCacheManager> thumbnailCacheManager;
	private final Provider<NetworkSwitchingDialogs> networkSwitchingDialogs;
	private final Provider<ToastHelper> resources;
	/**
	 * Held as a Provider of RestoreScreen, so this factory never holds a RestoreScreen instance
	 * itself.
	 */
	private final Provider<RestoreScreen> activity;
	private final Provider<Context> context;
	private final Provider<WindowManager> windowManager;
	private final Provider<NotificationFacade> dialogs;
	private final Provider<PreferenceStore> accountInfo;
	private final Provider<LocalThumbnailSource> thumbnailLoader;
	private final Provider<PrivateFolderThumbnailLoader> privateFolderManager;
	/**
	 * Forwarded as a handle like the rest; no service is started or bound here.
	 */
	private final Provider<DigitalVaultRestoreService> restoreService;
	private final Provider<RestoreController> networkStatus;
	private final Provider<PermissionManager> sessionStore;
	private final Provider<SearchSession> connectivity;
	private final Provider<ServiceHelper> serviceHelper;
	/**
	 * This is the last parameter in both the constructor and the get() call, so adding a
	 * dependency means extending the fields, the constructor and the arguments together.
	 */
	private final Provider<BatteryState> batteryState;

	/**
	 * Takes the handles in the same order that get() forwards them. Nothing is dereferenced, so
	 * building this factory never triggers a dependency lookup. Null handles are stored as given
	 * and passed on unchanged.
	 */
	public TransferControllerFactory(Provider<Logger> utilities, Provider<DataConverter> settingsStore,
			Provider<MediaTypeClassifier> fileSystemHelper, Provider<DownloadDescriptionItemHolder> transportClient,
			Provider<SncConfigManager> preferences, Provider<DownloadQueue> dialogController,
			Provider<DataStorage> appSettings, Provider<TransferController> actionRouter,
			Provider<ThumbnailCacheManager> thumbnailCacheManager, Provider<NetworkSwitchingDialogs> networkSwitchingDialogs,
			Provider<ToastHelper> resources, Provider<RestoreScreen> activity, Provider<Context> context, Provider<WindowManager> windowManager,
			Provider<NotificationFacade> dialogs, Provider<PreferenceStore> accountInfo, Provider<LocalThumbnailSource> thumbnailLoader,
			Provider<PrivateFolderThumbnailLoader> privateFolderManager, Provider<DigitalVaultRestoreService> restoreService,
			Provider<RestoreController> networkStatus, Provider<PermissionManager> sessionStore, Provider<SearchSession> connectivity,
			Provider<ServiceHelper> serviceHelper, Provider<BatteryState> batteryState)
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
	 * Builds a fresh DownloadFileActionFactory on every call; repeated calls share the same
	 * Provider handles but produce distinct objects.
	 */
	@Override
	public final Object get()
	{
		// The twenty-four arguments follow the field order one to one. Because the call is
		// positional, any reordering must still match the parameter order of the
		// DownloadFileActionFactory constructor.
		return new DownloadFileActionFactory(this.utilities, this.settingsStore, this.fileSystemHelper,
											 this.transportClient, this.preferences, this.dialogController, this.appSettings, this.actionRouter,
											 this.thumbnailCacheManager, this.networkSwitchingDialogs, this.resources,
											 this.activity, this.context, this.windowManager, this.dialogs, this.accountInfo, this.thumbnailLoader,
											 this.privateFolderManager, this.restoreService, this.networkStatus, this.sessionStore,
											 this.connectivity, this.serviceHelper,  this.batteryState);
	}
}

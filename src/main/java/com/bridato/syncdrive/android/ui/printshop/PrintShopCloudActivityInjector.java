/*
 * Static setters that hand each dependency of a PrintShopCloudActivity to it after construction,
 * one plain field write per method, with no null check and no return value. Several setters store
 * their argument under a field named unlike its type, so search by field name rather than type
 * when tracing a dependency. No order between the calls is enforced, and nothing here checks that
 * every setter has run before the activity uses its fields.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.os.Handler;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.di.factory2.PrintServiceUtil;
import app.feature.Placeholder;
import app.notification.NotificationFacade;
import app.query.VaultSyncRequestFactory;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import offlinemode.auth.OfflineModeManager;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.dialog3.SyncServiceFactory;
import permission.PermissionManager;

public final class PrintShopCloudActivityInjector {
	/**
	 * The ActivityLauncher goes to appLauncher, while the separate ActivityLauncher2 from
	 * injectActivityNavigator goes to activityNavigator.
	 */
	public static final void injectLauncher(PrintShopCloudActivity printshopcloudactivity, ActivityLauncher activitylauncher)
	{
		printshopcloudactivity.appLauncher = activitylauncher;
	}

	/**
	 * Takes Object because PrintShopPresenterFactory.get returns its ScanPreviewAdapter typed as
	 * Object; the cast restores the type, and any other object throws ClassCastException here. The
	 * value lands in itemAdapter despite the method's name.
	 */
	public static final void injectPresenter(PrintShopCloudActivity instance, Object itemAdapter)
	{
		instance.itemAdapter = (ScanPreviewAdapter) itemAdapter;
	}

	/**
	 * The UiUtils is stored in dialogFactory, whereas the DialogFactory passed to
	 * injectDialogFactory is stored in dialogManager, so the two fields hold different types and
	 * are not interchangeable.
	 */
	public static final void injectUiUtils(PrintShopCloudActivity printshopcloudactivity, UiUtils uiutils)
	{
		printshopcloudactivity.dialogFactory = uiutils;
	}

	/**
	 * The AnalyticsService goes to eventTracker; the field named analytics is filled by
	 * injectAnalytics with a NotificationFacade instead.
	 */
	public static final void injectEventTracker(PrintShopCloudActivity printshopcloudactivity, AnalyticsService analyticsservice)
	{
		printshopcloudactivity.eventTracker = analyticsservice;
	}

	public static final void injectSessionLifecycle(PrintShopCloudActivity printshopcloudactivity, AnalyticsSessionManager analyticssessionmanager)
	{
		printshopcloudactivity.sessionLifecycle = analyticssessionmanager;
	}

	public static final void injectSessionState(PrintShopCloudActivity printshopcloudactivity, SncConfigManager snclocalconfig)
	{
		printshopcloudactivity.sessionState = snclocalconfig;
	}

	public static final void injectAppFeedback(PrintShopCloudActivity shopcloudactivity, 
			AppFeedbackHandler appfeedbackhandler)
	{
		shopcloudactivity.feedbackReporter = appfeedbackhandler;
	}

	public static final void injectDeviceChecker(PrintShopCloudActivity printshopcloudactivity, AppUpdateHandler appupdatehandler)
	{
		printshopcloudactivity.deviceChecker = appupdatehandler;
	}

	/**
	 * The OfflineModeManager is kept in featureFlags, and the AppUpdateHandler from
	 * injectDeviceChecker in deviceChecker.
	 */
	public static final void injectDataclassSettings(PrintShopCloudActivity shopcloudactivity, OfflineModeManager offlineModeManager)
	{
		shopcloudactivity.featureFlags = offlineModeManager;
	}

	public static final void injectPrintShopFactory(PrintShopCloudActivity printshopcloudactivity, CloudPrintScannerProvider cloudprintscannerprovider)
	{
		printshopcloudactivity.printShopFactory = cloudprintscannerprovider;
	}

	public static final void injectAdapterConfig(PrintShopCloudActivity printshopcloudactivity, DataConverter dataconverter)
	{
		printshopcloudactivity.adapterConfig = dataconverter;
	}

	public static final void injectDialogFactory(PrintShopCloudActivity printshopcloudactivity, DialogFactory dialogfactory)
	{
		printshopcloudactivity.dialogManager = dialogfactory;
	}

	public static final void injectHandler(PrintShopCloudActivity printshopcloudactivity, Handler handler)
	{
		printshopcloudactivity.handler = handler;
	}

	public static final void injectLogger(PrintShopCloudActivity printshopcloudactivity, Logger logger)
	{
		printshopcloudactivity.logger = logger;
	}

	/**
	 * A Placeholder instance is what fills taskExecutor.
	 */
	public static final void injectTaskExecutor(PrintShopCloudActivity printshopcloudactivity, Placeholder taskexecutor)
	{
		printshopcloudactivity.taskExecutor = taskexecutor;
	}

	public static final void injectNabUtil(PrintShopCloudActivity printshopcloudactivity, NabUtil nabutil)
	{
		printshopcloudactivity.nabUtil = nabutil;
	}

	public static final void injectPermissionChecker(PrintShopCloudActivity printshopcloudactivity, PermissionManager permissionmanager)
	{
		printshopcloudactivity.permissionChecker = permissionmanager;
	}

	public static final void injectShareRequestSender(PrintShopCloudActivity printshopcloudactivity, PrintServiceUtil printserviceutil)
	{
		printshopcloudactivity.shareRequestSender = printserviceutil;
	}

	public static final void injectAnalytics(PrintShopCloudActivity printshopcloudactivity, NotificationFacade notificationfacade)
	{
		printshopcloudactivity.analytics = notificationfacade;
	}

	public static final void injectStringResolver(PrintShopCloudActivity printshopcloudactivity, AppLabelReplacer applabelreplacer)
	{
		printshopcloudactivity.stringResolver = applabelreplacer;
	}

	public static final void injectDataStore(PrintShopCloudActivity printshopcloudactivity, SyncServiceFactory datastore)
	{
		printshopcloudactivity.dataStore = datastore;
	}

	public static final void injectActivityNavigator(PrintShopCloudActivity printshopcloudactivity, ActivityLauncher2 activitylauncher2)
	{
		printshopcloudactivity.activityNavigator = activitylauncher2;
	}

	public static final void injectUploadManager(PrintShopCloudActivity printshopcloudactivity, VaultSyncRequestFactory vaultsyncrequestfactory)
	{
		printshopcloudactivity.uploadManager = vaultsyncrequestfactory;
	}
}

/*
 * Static setters that place each of LogoutReceiver's thirteen dependencies into its field, one
 * bare assignment per method with no null check and no required order. Together they cover the
 * same fields LogoutReceiverFactory.get fills, and onReceive reads them only after injectApp
 * returns true.
 */
package com.bridato.syncdrive.android.ui.receiver;

import apiconfig.SncConfigManager;
import app.logout.LogOutTaskFactory;
import app.notification.NabSyncNotificationCallback;
import clientsync.SyncSettingsManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.util.Logger;

import preferences.PreferenceStore;

public final class LogoutReceiverInjector {
	public static final void injectActivityLauncher(LogoutReceiver logoutreceiver, ActivityLauncher activitylauncher)
	{
		logoutreceiver.activityLauncher = activitylauncher;
	}

	/**
	 * loginState supplies isUploadsPaused and isTablet, which decide onReceive's relaunch flags
	 * and whether a plain logout runs.
	 */
	public static final void injectLoginState(LogoutReceiver logoutreceiver, SncConfigManager snclocalconfig)
	{
		logoutreceiver.loginState = snclocalconfig;
	}

	public static final void injectDataclassSettings(LogoutReceiver logoutreceiver, AuthenticationStorage authenticationstorage)
	{
		logoutreceiver.dataclassSettings = authenticationstorage;
	}

	public static final void injectLogger(LogoutReceiver logoutreceiver, Logger logger)
	{
		logoutreceiver.logger = logger;
	}

	/**
	 * The task factory is used by the standalone path with a result callback and by the plain path
	 * with none.
	 */
	public static final void injectLogoutTaskRunner(LogoutReceiver logoutreceiver, LogOutTaskFactory logouttaskfactory)
	{
		logoutreceiver.logoutTaskRunner = logouttaskfactory;
	}

	public static final void injectNabUiUtils(LogoutReceiver logoutreceiver, NabUiUtils nabuiutils)
	{
		logoutreceiver.nabUiUtils = nabuiutils;
	}

	public static final void injectAppConfig(LogoutReceiver receiverlogout, AppInfoProvider appinfoprovider)
	{
		receiverlogout.appConfig = appinfoprovider;
	}

	/**
	 * Every logout path in onReceive goes through this verifier's matchesSignature check first.
	 */
	public static final void injectCertificateValidator(LogoutReceiver logoutreceiver, SignatureVerifier signatureverifier)
	{
		logoutreceiver.certificateValidator = signatureverifier;
	}

	public static final void injectPreferencesStore(LogoutReceiver logoutreceiver, PreferenceStore preferencestore)
	{
		logoutreceiver.preferencesStore = preferencestore;
	}

	public static final void injectDataclassHelper(LogoutReceiver logoutreceiver, SyncSettingsManager syncsettingsmanager)
	{
		logoutreceiver.dataclassHelper = syncsettingsmanager;
	}

	public static final void injectNabUtil(LogoutReceiver logoutreceiver, NabUtil nabutil)
	{
		logoutreceiver.nabUtil = nabutil;
	}

	public static final void injectSessionManager(LogoutReceiver logoutreceiver, AppPreferences preferences)
	{
		logoutreceiver.sessionManager = preferences;
	}

	/**
	 * Receives onServiceError or onRestoreError whenever onReceive does not relaunch the app.
	 */
	public static final void injectDvStatusHandler(LogoutReceiver logoutreceiver, NabSyncNotificationCallback nabsyncnotificationcallback)
	{
		logoutreceiver.dvStatusHandler = nabsyncnotificationcallback;
	}
}

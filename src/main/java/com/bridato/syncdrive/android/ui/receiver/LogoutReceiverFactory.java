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

public final class LogoutReceiverFactory implements n50.d_2
{
	private final q50.a_2<ActivityLauncher> activityLauncherProvider;

	private final q50.a_2<AppInfoProvider> appConfigProvider;

	private final q50.a_2<Logger> loggerProvider;

	private final q50.a_2<NabSyncNotificationCallback> dvStatusHandlerProvider;

	private final q50.a_2<AppPreferences> sessionManagerProvider;

	private final q50.a_2<SignatureVerifier> certificateValidatorProvider;

	private final q50.a_2<SyncSettingsManager> dataclassHelperProvider;

	private final q50.a_2<SncConfigManager> loginStateProvider;

	private final q50.a_2<AuthenticationStorage> dataclassSettingsProvider;

	private final q50.a_2<LogOutTaskFactory> logoutTaskRunnerProvider;

	private final q50.a_2<PreferenceStore> preferencesStoreProvider;

	private final q50.a_2<NabUiUtils> nabUiUtilsProvider;

	private final q50.a_2<NabUtil> nabUtilProvider;

	public LogoutReceiverFactory(q50.a_2<LogOutTaskFactory> logoutTaskRunnerProvider, q50.a_2<SignatureVerifier> certificateValidatorProvider,
			q50.a_2<AppInfoProvider> appConfigProvider, q50.a_2<SyncSettingsManager> dataclassHelperProvider,
			q50.a_2<SncConfigManager> loginStateProvider, q50.a_2<Logger> loggerProvider,
			q50.a_2<AuthenticationStorage> dataclassSettingsProvider, q50.a_2<NabUiUtils> nabUiUtilsProvider,
			q50.a_2<NabUtil> nabUtilProvider, q50.a_2<NabSyncNotificationCallback> dvStatusHandlerProvider,
			q50.a_2<PreferenceStore> preferencesStoreProvider, q50.a_2<AppPreferences> sessionManagerProvider,
			q50.a_2<ActivityLauncher> activityLauncherProvider)
	{
		this.logoutTaskRunnerProvider = logoutTaskRunnerProvider;
		this.certificateValidatorProvider = certificateValidatorProvider;
		this.appConfigProvider = appConfigProvider;
		this.dataclassHelperProvider = dataclassHelperProvider;
		this.loginStateProvider = loginStateProvider;
		this.loggerProvider = loggerProvider;
		this.dataclassSettingsProvider = dataclassSettingsProvider;
		this.nabUiUtilsProvider = nabUiUtilsProvider;
		this.nabUtilProvider = nabUtilProvider;
		this.dvStatusHandlerProvider = dvStatusHandlerProvider;
		this.preferencesStoreProvider = preferencesStoreProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.activityLauncherProvider = activityLauncherProvider;
	}

	@Override
	public final Object get()
	{
		LogoutReceiver receiver = new LogoutReceiver();
		receiver.logoutTaskRunner = this.logoutTaskRunnerProvider.get();
		receiver.certificateValidator = this.certificateValidatorProvider.get();
		receiver.appConfig = this.appConfigProvider.get();
		receiver.dataclassHelper = this.dataclassHelperProvider.get();
		receiver.loginState = this.loginStateProvider.get();
		receiver.logger = this.loggerProvider.get();
		receiver.dataclassSettings = this.dataclassSettingsProvider.get();
		receiver.nabUiUtils = this.nabUiUtilsProvider.get();
		receiver.nabUtil = this.nabUtilProvider.get();
		receiver.dvStatusHandler = this.dvStatusHandlerProvider.get();
		receiver.preferencesStore = this.preferencesStoreProvider.get();
		receiver.sessionManager = this.sessionManagerProvider.get();
		receiver.activityLauncher = this.activityLauncherProvider.get();
		return receiver;
	}
}

/*
 * Dagger factory that builds a fully populated LogoutReceiver. Each get call creates a new
 * receiver and fills all thirteen of its fields from thirteen providers, taking each provider's
 * value at that moment. The constructor lists the providers in an order unrelated to the
 * receiver's field declarations; every provider type is distinct, so a misplaced argument fails to
 * compile rather than wiring the wrong dependency.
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

public final class LogoutReceiverFactory implements dagger.internal.Factory
{
	/**
	 * Providers are held rather than their values, so each new receiver gets whatever a provider
	 * yields at get time; the references are final and set once in the constructor.
	 */
	private final javax.inject.Provider<ActivityLauncher> activityLauncherProvider;

	private final javax.inject.Provider<AppInfoProvider> appConfigProvider;

	private final javax.inject.Provider<Logger> loggerProvider;

	private final javax.inject.Provider<NabSyncNotificationCallback> dvStatusHandlerProvider;

	private final javax.inject.Provider<AppPreferences> sessionManagerProvider;

	private final javax.inject.Provider<SignatureVerifier> certificateValidatorProvider;

	private final javax.inject.Provider<SyncSettingsManager> dataclassHelperProvider;

	private final javax.inject.Provider<SncConfigManager> loginStateProvider;

	private final javax.inject.Provider<AuthenticationStorage> dataclassSettingsProvider;

	private final javax.inject.Provider<LogOutTaskFactory> logoutTaskRunnerProvider;

	private final javax.inject.Provider<PreferenceStore> preferencesStoreProvider;

	private final javax.inject.Provider<NabUiUtils> nabUiUtilsProvider;

	private final javax.inject.Provider<NabUtil> nabUtilProvider;

	/**
	 * Only stores the providers; no provider is asked for a value until get runs.
	 */
	public LogoutReceiverFactory(javax.inject.Provider<LogOutTaskFactory> logoutTaskRunnerProvider, javax.inject.Provider<SignatureVerifier> certificateValidatorProvider,
			javax.inject.Provider<AppInfoProvider> appConfigProvider, javax.inject.Provider<SyncSettingsManager> dataclassHelperProvider,
			javax.inject.Provider<SncConfigManager> loginStateProvider, javax.inject.Provider<Logger> loggerProvider,
			javax.inject.Provider<AuthenticationStorage> dataclassSettingsProvider, javax.inject.Provider<NabUiUtils> nabUiUtilsProvider,
			javax.inject.Provider<NabUtil> nabUtilProvider, javax.inject.Provider<NabSyncNotificationCallback> dvStatusHandlerProvider,
			javax.inject.Provider<PreferenceStore> preferencesStoreProvider, javax.inject.Provider<AppPreferences> sessionManagerProvider,
			javax.inject.Provider<ActivityLauncher> activityLauncherProvider)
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

	/**
	 * LogoutReceiverInjector sets the same thirteen fields one at a time, for a receiver that
	 * already exists; this method instead makes the receiver itself and returns it typed as
	 * Object.
	 */
	@Override
	public final Object get()
	{
		// Fields are assigned in constructor-parameter order; the order has no effect because each
		// assignment is independent of the others.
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

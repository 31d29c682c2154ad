/*
 * Static setters that fill the four dependency fields of UpdateInstalledReceiver, one plain
 * assignment each with no null check. onReceive reads all four, but only after injectApp succeeds
 * and only for the my-package-replaced action.
 */
package com.bridato.syncdrive.android.ui.receiver;

import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.util.Logger;

import intents.IntentLauncher;
import preferences.PreferenceStore;

public final class UpdateInstalledReceiverInjector {
	public static final void injectAppUpgradeHelper(UpdateInstalledReceiver upgradeinstalledreceiver, AppUpdateHandler appupdatehandler)
	{
		upgradeinstalledreceiver.appUpgradeHelper = appupdatehandler;
	}

	/**
	 * The IntentLauncher stored here receives the original update intent as the last step of
	 * onReceive.
	 */
	public static final void injectPackageReplaceHandler(UpdateInstalledReceiver upgradeinstalledreceiver, IntentLauncher intentlauncher)
	{
		upgradeinstalledreceiver.packageReplaceHandler = intentlauncher;
	}

	public static final void injectLogger(UpdateInstalledReceiver upgradeinstalledreceiver, Logger logger)
	{
		upgradeinstalledreceiver.logger = logger;
	}

	public static final void injectPreferencesStore(UpdateInstalledReceiver upgradeinstalledreceiver, PreferenceStore preferencestore)
	{
		upgradeinstalledreceiver.preferencesStore = preferencestore;
	}
}

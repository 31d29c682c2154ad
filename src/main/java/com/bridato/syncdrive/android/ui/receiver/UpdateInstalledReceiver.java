/*
 * Reacts to the platform's my-package-replaced broadcast after this app is updated: once injection
 * succeeds it records key_app_update_installed as true, logs, calls clearMandatoryUpgrade and
 * hands the context and intent to the injected IntentLauncher. Any other action, or failed
 * injection, does nothing.
 */
package com.bridato.syncdrive.android.ui.receiver;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;

import intents.IntentLauncher;
import preferences.PreferenceStore;

public class UpdateInstalledReceiver extends InjectableBroadcastReceiver
{

    AppUpdateHandler appUpgradeHelper;

    IntentLauncher packageReplaceHandler;

    Logger logger;

    PreferenceStore preferencesStore;

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (!injectApp(context)) {
            return;
        }
        String action = intent.getAction();
        // equals is called on the constant, so a null action fails the test instead of throwing.
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
	        preferencesStore.putBoolean("key_app_update_installed", true);
            logger.debug("UpdateInstalledReceiver", "handlePostUpgrade after AppUpgrade");
            appUpgradeHelper.clearMandatoryUpgrade();
	        packageReplaceHandler.launch(context, intent);
        }
    }

}

/*
 * Records and surfaces a mandatory upgrade pushed in a bundle. handleAppUpdate compares the
 * bundle's targeted version with the installed one. On a mismatch it stores a flag, URL and
 * message in the NAB preferences, cancels a paused backup, and then opens the update screen or
 * posts a notification. clearMandatoryUpgrade removes those keys and cancels that notification,
 * and getMandatoryUpgradeUrl reads the stored URL back.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import app.notification.NotificationFacade;
import ui.settings.noop.FileCleanup;
import app.producers.IntentFactory;

import java.util.Objects;

public final class AppUpdateHandler {

    private final Logger logger;

    private final NabUtil nabUtil;

    private final AppInfoProvider appInfo;

    /**
     * A provider, so the backup service is resolved only inside handleAppUpdate, once an upgrade
     * is being recorded.
     */
    private final javax.inject.Provider<DigitalVaultBackUpService> digitalVaultService;

    private final IntentFactory intentFactory;

    private final SncConfigManager appState;

    private final NotificationFacade notificationHelper;

    private final DataConverter versionParser;

    private final FileCleanup sessionManager;

    private final SyncPreferenceStore preferences;

    public AppUpdateHandler(final NabUtil nabUtil, final AppInfoProvider appInfo,
                            final Logger logger,
            final javax.inject.Provider<DigitalVaultBackUpService> digitalVaultService,
            final IntentFactory intentFactory, final SncConfigManager appState,
			final NotificationFacade notificationHelper,
			final DataConverter versionParser,
			final FileCleanup sessionManager,
			final SyncPreferenceStore preferences) {
        this.logger = logger;
        this.nabUtil = nabUtil;
        this.appInfo = appInfo;
        this.digitalVaultService = digitalVaultService;
        this.notificationHelper = notificationHelper;
        this.intentFactory = intentFactory;
        this.appState = appState;
        this.versionParser = versionParser;
        this.sessionManager = sessionManager;
        this.preferences = preferences;
    }

    /**
     * Cleanup runs first on every call, even when nothing else happens. A null or empty version
     * maps to 0 without parsing, so when both are missing the codes are 0 and 0 and no upgrade is
     * recorded.
     */
    public final void handleAppUpdate(final Context context, final Bundle bundle) {
        sessionManager.cleanUp();
        
        final String targetedVersion = bundle.getString("targetedVersion");
        final String currentVersion = appInfo.getAppVersionName2();
        logger.d("AppUpdateHandler", "isEligibleVersion currentVersion=%s, targetedVersion=%s",
                currentVersion, targetedVersion);
        final int targetedClientVersion = TextUtils.isEmpty(targetedVersion) ?
				0 : versionParser.parseVersionCode(targetedVersion);
        final int currentClientVersion = TextUtils.isEmpty(currentVersion) ?
				0 : versionParser.parseVersionCode(currentVersion);
        logger.d("AppUpdateHandler", "isEligibleVersion convertStrClientVersionToInt "
                        + "targetedClientVersion=%s, currentClientVersion=%s", targetedClientVersion,
                currentClientVersion);

        // Any difference counts, whether the targeted code is above or below the current one.
        if (targetedClientVersion != currentClientVersion) {
            // Show app upgrade screen
            final String message = bundle.getString("message");
            final String url = bundle.getString("url");
            logger.d("AppUpdateHandler", "setMandatoryUpgradeFlag MANDATORY_UPGRADE_FLAG=%b",
                	Boolean.TRUE);
            // Each write opens its own editor and applies it separately; a null url or message
            // removes that key, as putString with null does.
            editPreferences().putBoolean("MANDATORY_UPGRADE_FLAG", true).apply();
            editPreferences().putString("MANDATORY_UPGRADE_URL", url).apply();
            editPreferences().putString("MANDATORY_UPGRADE_MESSAGE", message).apply();
            final DigitalVaultBackUpService digitalVaultService = this.digitalVaultService.get();
            // Only a backup in the paused state is cancelled; any other backup state is left as
            // is.
            if (digitalVaultService.isUploadPausedState()) {
                digitalVaultService.cancelBackUp();
            }
            final boolean isUploadsPaused = appState.isUploadsPaused();
            final boolean isStateProvisioned = appState.isAppRunning();
            logger.d("AppUpdateHandler", "handleForceAppUpgrade isStateProvisioned=%b, "
                            + "isAppInForeground=%b", isStateProvisioned,
					isUploadsPaused);
            // If isAppRunning is false the upgrade is only stored in preferences and nothing is
            // shown.
            if (isStateProvisioned) {
                if (isUploadsPaused) {
                    launchUpdateScreen(context);
                } else {
                    // clearMandatoryUpgrade cancels this same id, so the two values must stay
                    // equal.
                    notificationHelper.showNotification(
                            6553858, message, url,
							bundle);
                }
            }
        }
    }

    /**
     * The three keys are removed only when the flag key exists, but the screenshot-processing flag
     * is reset to false on every call.
     */
    public final void clearMandatoryUpgrade() {
        if (nabUtil.getNabPreferences().contains("MANDATORY_UPGRADE_FLAG")) {
            logger.d("AppUpdateHandler", "MANDATORY_UPGRADE_FLAG is cleared");

            editPreferences().remove("MANDATORY_UPGRADE_URL").apply();
            editPreferences().remove("MANDATORY_UPGRADE_FLAG").apply();
            editPreferences().remove("MANDATORY_UPGRADE_MESSAGE").apply();
            notificationHelper.cancelNotification(6553858);
        }
        preferences.saveScreenshotProcessingCompleted(false);
    }

    public final void launchUpdateScreen(final Context context) {
        logger.d("AppUpdateHandler", "launching AppUpdateActivity");
        // The target activity must declare this action, the package name plus ".updateScreen".
        // NEW_TASK allows starting it from a non-activity context, and SINGLE_TOP reuses the
        // screen if it is already on top.
        final String action = appInfo.getPackageName() + ".updateScreen";
        Objects.requireNonNull(intentFactory);
        final Intent intent = new Intent(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @SuppressWarnings("PMD.BooleanGetMethodName")
    public final boolean canShowUpgrade() {
        // Reads the config manager, not the MANDATORY_UPGRADE_FLAG preference this class writes.
        return appState.isMandatoryUpgrade();
    }

    public final String getMandatoryUpgradeUrl() {
        // Returns an empty string when no URL is stored, such as after clearMandatoryUpgrade.
        return nabUtil.getNabPreferences().getString("MANDATORY_UPGRADE_URL", "");
    }

    /**
     * Returns a new editor on each call, so changes must be applied on the same editor that made
     * them.
     */
    final SharedPreferences.Editor editPreferences() {
        return nabUtil.getNabPreferences().edit();
    }
}

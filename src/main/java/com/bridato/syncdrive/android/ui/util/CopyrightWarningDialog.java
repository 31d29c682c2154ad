package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;

import app.di.factory3.AndroidSystemInfo;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;
import preferences.PreferenceStore;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class CopyrightWarningDialog {

    private final DialogFactory dialogFactory;
    PreferenceStore featureFlags;
    SyncPreferenceStore preferences;
	FileFormatHelper copyrightPrefs;
	SncConfigManager appConfig;
	/**
	 * A provider, so the feature check is resolved again on each call.
	 */
	javax.inject.Provider<FeatureChecker> appState;
	NabUtil nabUtil;
	AndroidSystemInfo properties;
	

    public CopyrightWarningDialog(final DialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    public final void showCopyrightWarning(final Activity activity, final ActionCallback callback) {
    	// With the share sheet enabled the callback runs at once and nothing is recorded.
    	if (this.appState.get().isShareSheetEnabled()) {
    		callback.onAction();
    		return;
    	}
        boolean hasShowCopyrightWarning = true;
        if (appConfig.isTablet()) {
            // The warning is remembered per MDN in an encrypted ";"-separated list
            final String storedMdns = copyrightPrefs.preferences
                    .getStringPreference("copyright_share_warning_shown_mdn_set", null);
            final Set<String> shownMdns;
            if (storedMdns != null) {
                final String decrypted = copyrightPrefs.converter.decrypt(storedMdns);
                shownMdns = new HashSet<>(Arrays.asList(decrypted.split(";")));
            } else {
                shownMdns = new HashSet<>();
            }
    		// Falls back to the device_id property when no provisioned MDN is stored.
    		String id = nabUtil.getProvisionedMdnFromPreferences();
    		if (id == null) {
    			id = properties.getProperty("device_id");
    		}
            // The id is saved before the dialog shows. For example, a list that decrypts to "A;B"
            // with id "C" is stored as the encryption of "A;B;C".
            if (!shownMdns.contains(id)) {
                final String current = copyrightPrefs.preferences
                        .getStringPreference("copyright_share_warning_shown_mdn_set", null);
                // Null means no list exists yet, so the id alone is encrypted rather than
                // appended.
                if (current == null) {
                    copyrightPrefs.preferences.saveString("copyright_share_warning_shown_mdn_set",
                            copyrightPrefs.converter.encrypt(id));
                } else {
                    copyrightPrefs.preferences.saveString("copyright_share_warning_shown_mdn_set",
                            copyrightPrefs.converter.encrypt(copyrightPrefs.converter.decrypt(current) + ";" + id));
                }
                hasShowCopyrightWarning = false;
            }
		} else if (!preferences.getBooleanPreference("is_copyright_share_warning_shown", false)) {
    		// The flag is saved before the dialog appears, so the notice counts as shown even if
    		// OK is never tapped.
    		preferences.saveBoolean("is_copyright_share_warning_shown", true);
    		hasShowCopyrightWarning = false;
		}
        if (hasShowCopyrightWarning) {
            callback.onAction();
        } else {
            final CopyrightWarningClickListener copyrightWarningClickListener =
                    new CopyrightWarningClickListener(callback);
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style
                    .commonux_app_compat_alert_dialog_style);
            builder.setTitle(activity.getString(R.string.warning_copyright_notice_head));
            builder.setMessage(activity.getString(R.string.warning_copyright_notice_boby));
            builder.setPositiveButton(activity.getString(R.string.ok), copyrightWarningClickListener);
            // Not cancelable, so the callback runs only from the OK button.
            builder.setCancelable(false);
            builder.show();
        }
    }
}

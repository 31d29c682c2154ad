/*
 * Static setter that writes the DataStorage into BaseMainActivity.syncSettings;
 * finishAllActivities2 uses it for preview cleanup.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.util.DataStorage;


public final class BaseMainActivityMembersInjector {

    public static void injectSyncSettings(BaseMainActivity activity, DataStorage syncSettings) {
        activity.syncSettings = syncSettings;
    }

}

package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import injection.MembersInjector;

/**
 * Static setters for package-private RootActivity fields. sncConfigRequest must be set before
 * onCreate fetches config, and localBroadcastManager before registerReceiver.
 */
public final class RootActivityMembersInjector {
    public static void injectAccountPropertiesManager(RootActivity rootActivity, AccountPropertiesManager accountPropertiesManager) {
        rootActivity.accountPropertiesManager = accountPropertiesManager;
    }

    public static void injectLocalBroadcastManager(RootActivity rootActivity, LocalBroadcastManager localBroadcastManager) {
        rootActivity.localBroadcastManager = localBroadcastManager;
    }

    public static void injectMPackageNameHelper(RootActivity rootActivity, AppInfoProvider appInfoProvider) {
        rootActivity.mPackageNameHelper = appInfoProvider;
    }

    public static void injectSncConfigRequest(RootActivity rootActivity, SncConfigRequest sncConfigRequest) {
        rootActivity.sncConfigRequest = sncConfigRequest;
    }

    public static void injectUtils(RootActivity rootActivity, FileFormatHelper fileFormatHelper) {
        rootActivity.utils = fileFormatHelper;
    }
}

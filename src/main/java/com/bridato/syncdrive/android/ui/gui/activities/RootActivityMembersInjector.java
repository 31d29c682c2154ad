/*
 * Static setters that write five RootActivity fields: accountPropertiesManager,
 * localBroadcastManager, mPackageNameHelper, sncConfigRequest and utils. Several methods write the
 * same field under different names, so whichever runs last decides the value RootActivity sees;
 * none checks for null.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dagger.MembersInjector;

public final class RootActivityMembersInjector {
    /**
     * Read by onSucess after a configuration fetch completes without an exception.
     */
    public static void injectAccountPropertiesManager(RootActivity rootActivity, AccountPropertiesManager accountPropertiesManager) {
        rootActivity.accountPropertiesManager = accountPropertiesManager;
    }

    /**
     * The exit receiver registers with this object in its constructor, so it must be set before
     * registerReceiver runs; injectBroadcastHelper, injectClock and injectLocalBroadcastHelper
     * write the same field.
     */
    public static void injectLocalBroadcastManager(RootActivity rootActivity, LocalBroadcastManager localBroadcastManager) {
        rootActivity.localBroadcastManager = localBroadcastManager;
    }

    /**
     * mPackageNameHelper is also written by injectPackageNameHelper, injectAppInfoProvider and
     * injectModelUtil.
     */
    public static void injectMPackageNameHelper(RootActivity rootActivity, AppInfoProvider appInfoProvider) {
        rootActivity.mPackageNameHelper = appInfoProvider;
    }

    /**
     * RootActivity.onCreate calls fetchGlobalConfigIfPinsExpired on this object, and
     * configurationUpdated unregisters from it.
     */
    public static void injectSncConfigRequest(RootActivity rootActivity, SncConfigRequest sncConfigRequest) {
        rootActivity.sncConfigRequest = sncConfigRequest;
    }

    /**
     * utils is also written by injectDialogHelper and injectFileFormatHelper.
     */
    public static void injectUtils(RootActivity rootActivity, FileFormatHelper fileFormatHelper) {
        rootActivity.utils = fileFormatHelper;
    }

    public static void injectPackageNameHelper(RootActivity rootActivity, AppInfoProvider appInfoProvider) {
        rootActivity.mPackageNameHelper = appInfoProvider;
    }

    public static void injectBroadcastHelper(RootActivity rootActivity, LocalBroadcastManager localBroadcastManager) {
        rootActivity.localBroadcastManager = localBroadcastManager;
    }

    public static void injectAppInfoProvider(final RootActivity rootActivity, final AppInfoProvider value) {
        rootActivity.mPackageNameHelper = value;
    }

    public static void injectClock(final RootActivity rootActivity, final LocalBroadcastManager value) {
        rootActivity.localBroadcastManager = value;
    }

    public static void injectDialogHelper(final RootActivity rootActivity, final FileFormatHelper value) {
        rootActivity.utils = value;
    }

    public static void injectFileFormatHelper(final RootActivity rootActivity, final FileFormatHelper value) {
        rootActivity.utils = value;
    }

    public static void injectLocalBroadcastHelper(final RootActivity rootActivity, final LocalBroadcastManager value) {
        rootActivity.localBroadcastManager = value;
    }

    public static void injectModelUtil(final RootActivity rootActivity, final AppInfoProvider value) {
        rootActivity.mPackageNameHelper = value;
    }
}

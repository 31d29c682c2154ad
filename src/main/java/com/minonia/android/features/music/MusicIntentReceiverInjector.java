/*
 * Static setters that fill five injected fields of MusicIntentReceiver, each assigning its
 * argument without a null check.
 */
package com.minonia.android.features.music;

import android.app.ActivityManager;

import apiconfig.ApiConfigManager;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.util.Logger;

public final class MusicIntentReceiverInjector {

    public static void injectVersionChecker(MusicIntentReceiver musicIntentReceiver, ApiConfigManager configManager) {
        // The ApiConfigManager is cast to SncConfigManager before it is stored. A config manager
        // of any other class throws ClassCastException at injection time, not later when
        // versionChecker is read. MusicServiceInjector casts the same way for userSettings.
        musicIntentReceiver.versionChecker = (apiconfig.SncConfigManager) configManager;
    }

    public static void injectActivityManager(MusicIntentReceiver musicIntentReceiver, ActivityManager activityManager) {
        musicIntentReceiver.activityManager = activityManager;
    }

    public static void injectLogger(MusicIntentReceiver musicIntentReceiver, Logger logger) {
        musicIntentReceiver.logger = logger;
    }

    public static void injectServiceHelper(MusicIntentReceiver musicIntentReceiver, ServiceHelper serviceHelper) {
        musicIntentReceiver.serviceHelper = serviceHelper;
    }

    /**
     * A FileFormatHelper is stored as serviceRunningChecker; code reading the field can use only
     * FileFormatHelper's members.
     */
    public static void injectServiceRunningChecker(MusicIntentReceiver musicIntentReceiver, FileFormatHelper fileFormatHelper) {
        musicIntentReceiver.serviceRunningChecker = fileFormatHelper;
    }
}

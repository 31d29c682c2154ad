/*
 * Handles a click on the logout row of the settings screen, in four steps. The click is reported
 * to the navigation tracker under "Logout", a debug line is logged, the phone's account is removed
 * if present, and a logout task is built and executed. The task's callback is a LogoutCallbackImpl
 * built from the clicked activity and the logger. The constructor stores its fourteen
 * collaborators.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import android.app.Activity;

import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import account3.AndroidAccountHelper;
import apiconfig.ApiConfigManager;
import apiconfig.FeatureChecker;
import app.contacts.sync2.ContactService;
import app.contacts.sync2.ContactSyncService;
import app.logout.LogOutTaskFactory;
import app.logout.LogoutCallbackImpl;
import app.logout.LogoutHelper;
import app.session.NavigationMenuTracker;
import javax.inject.Provider;
import preferences.PreferenceStore;

/**
 * The logout row of the settings screen: a click is reported to the navigation analytics and
 * logs the user out the same way a "logout.app.requested" intent does in MainMenuActivity
 * (hash table cleared, app reset).
 */
public class LogoutSettingsModel {

    private static final String TAG = "LogoutSettingsModel";

    private final NavigationMenuTracker analyticsNavigationMenu;
    private final SyncBackupManager syncUtils;
    private final AppLabelReplacer placeholderHelper;
    /**
     * Held as a Provider, so a FeatureChecker is asked for only when get() is called, not at
     * construction.
     */
    private final Provider<FeatureChecker> featureManagerProvider;
    private final ApiConfigManager apiConfigManager;
    private final DialogFactory dialogFactory;
    private final DataClassUtils dataClassUtils;
    private final PreferenceStore preferencesEndPoint;
    private final ContactSyncService nabSyncManager;
    private final Logger log;
    private final ContactService contactService;
    private final LogOutTaskFactory logOutTaskFactory;
    private final LogoutHelper logOutHelper;
    private final AndroidAccountHelper androidAccountHelper;

    public LogoutSettingsModel(NavigationMenuTracker analyticsNavigationMenu, SyncBackupManager syncUtils,
            AppLabelReplacer placeholderHelper, Provider<FeatureChecker> featureManagerProvider,
            ApiConfigManager apiConfigManager, DialogFactory dialogFactory, DataClassUtils dataClassUtils,
            PreferenceStore preferencesEndPoint, ContactSyncService nabSyncManager, Logger log,
            ContactService contactService, LogOutTaskFactory logOutTaskFactory, LogoutHelper logOutHelper,
            AndroidAccountHelper androidAccountHelper) {
        this.analyticsNavigationMenu = analyticsNavigationMenu;
        this.syncUtils = syncUtils;
        this.placeholderHelper = placeholderHelper;
        this.featureManagerProvider = featureManagerProvider;
        this.apiConfigManager = apiConfigManager;
        this.dialogFactory = dialogFactory;
        this.dataClassUtils = dataClassUtils;
        this.preferencesEndPoint = preferencesEndPoint;
        this.nabSyncManager = nabSyncManager;
        this.log = log;
        this.contactService = contactService;
        this.logOutTaskFactory = logOutTaskFactory;
        this.logOutHelper = logOutHelper;
        this.androidAccountHelper = androidAccountHelper;
    }

    /**
     * The activity is not used here directly; it goes to the logout callback with the logger.
     */
    public void onClick(Activity activity) {
        // Comes first, so the click is counted even when a later step throws.
        analyticsNavigationMenu.reportMenuItemClick("Logout");
        log.debug(TAG, "onClick, logging out");
        // Without the phone's account the next start asks for a sign-in again.
        androidAccountHelper.removeIfPresent();
        // Runs only after the account removal has returned. The literals true, null, true are
        // positional arguments of createLogOutTask, so keep their order if the call changes.
        // execute() is called on the new task at once, so each click builds and runs a fresh task.
        logOutTaskFactory.createLogOutTask(new LogoutCallbackImpl(activity, log),
                true, null, true).execute();
    }
}

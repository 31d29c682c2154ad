/*
 * Static setters that each put one of eight collaborators into a GetContentActivity field, as a
 * single assignment with no null check. Several field names differ from the parameter types, so
 * look up uses by field name.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import dagger.MembersInjector;
import app.singleton2.TermsOfServicesManager;

public final class GetContentActivityMembersInjector {
    public static void injectFeedbackTracker(GetContentActivity getContentActivity, AppFeedbackHandler appFeedbackHandler) {
        getContentActivity.feedbackTracker = appFeedbackHandler;
    }

    /**
     * The AppUpdateHandler is stored under the field name readinessChecker.
     */
    public static void injectReadinessChecker(GetContentActivity getContentActivity, AppUpdateHandler appUpdateHandler) {
        getContentActivity.readinessChecker = appUpdateHandler;
    }

    public static void injectActivityLauncher(GetContentActivity getContentActivity, ActivityLauncher activityLauncher) {
        getContentActivity.activityLauncher = activityLauncher;
    }

    /**
     * GetContentProvisioningCheck polls this field through isProvisioningInProgress, so it has to
     * be set before that runnable first runs.
     */
    public static void injectProvisioningStatus(GetContentActivity getContentActivity, AuthenticationStorage authenticationStorage) {
        getContentActivity.provisioningStatus = authenticationStorage;
    }

    public static void injectSyncServiceHandlerFactory(GetContentActivity getContentActivity, NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        getContentActivity.syncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    public static void injectNabUtil(GetContentActivity getContentActivity, NabUtil nabUtil) {
        getContentActivity.nabUtil = nabUtil;
    }

    /**
     * The SyncPreferenceStore is stored as loginStatus.
     */
    public static void injectLoginStatus(GetContentActivity getContentActivity, SyncPreferenceStore syncPreferenceStore) {
        getContentActivity.loginStatus = syncPreferenceStore;
    }

    /**
     * The TermsOfServicesManager is stored as startupChecker.
     */
    public static void injectStartupChecker(GetContentActivity getContentActivity, TermsOfServicesManager termsOfServicesManager) {
        getContentActivity.startupChecker = termsOfServicesManager;
    }
}

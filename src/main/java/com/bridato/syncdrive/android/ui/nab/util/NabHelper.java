/*
 * Gathers activity-level actions for the NAB screens: launching the error or warning screen and
 * then finishing the calling activity, sending the account-properties service request, switching
 * fullscreen on and off, and reading and writing a first-run flag. Every field is assigned after
 * construction by NabHelper_Factory through NabHelper_MembersInjector, so the methods work only
 * after that injection. The only injected fields these methods read are activityLauncher and
 * preferencesEndPoint.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import app.feature.Placeholder;

import android.app.Activity;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.EmptyNabCallback;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;

import app.ui.LinkTextHelper;

import offlinemode.auth.AuthController;

import java.util.HashMap;

import apiconfig.ApiConfigManager;
import preferences.SharedPreferenceStore;

public class NabHelper {

    LinkTextHelper spanTokensHelper;

    protected ApiConfigManager apiConfigManager;

    Placeholder looperUtils;

    protected Logger log;

    ActivityLauncher activityLauncher;

    AuthController injectIntentActivityManager;

    NabUtil nabUtil;

    SharedPreferenceStore preferencesEndPoint;

    /**
     * Package-private, so only same-package code such as the factory creates it; every field stays
     * null until injected.
     */
    NabHelper() {
        // empty
    }

    /**
     * The new screen is launched before finish so it starts from a still-live activity.
     */
    public void displayErrorForNABDeactivate(final Activity activity) {
        activityLauncher.launchErrorForNABDeactivate(activity);
        activity.finish();
    }

    /**
     * The request is built from the handler that factory.create returns for an EmptyNabCallback;
     * this method reads no result back.
     */
    public void getAccountProperties(final NabSyncServiceHandlerFactory factory) {
        final HashMap<String, Object> eventParams = new HashMap<String, Object>();
        eventParams.put("appInForeground", true);
        eventParams.put("type", "config");
        // 26: account properties request
        factory.create(new EmptyNabCallback()).makeServiceCall(26, eventParams);
    }

    public void showNonOwnerMessage(final Activity activity) {
        activityLauncher.launchShowWarningMessage(activity);
        activity.finish();
    }

    /**
     * Passing the same flag as the mask means only FLAG_FULLSCREEN changes, and the window's other
     * flags stay as they were.
     */
    public void toggleFullScreenVisibility(final boolean showStatusBar, final Activity activity) {
        if (showStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * In this class savePreferencesNotFirstRun is the only writer of this key, and it only ever
     * writes true.
     */
    public boolean getPreferenceNotFirstRun() {
        return preferencesEndPoint.getBoolean("not_first_run");
    }

    public void savePreferencesNotFirstRun() {
        preferencesEndPoint.putBoolean("not_first_run", true);
    }
}

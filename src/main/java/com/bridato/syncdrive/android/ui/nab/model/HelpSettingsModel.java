/*
 * Handles a click on the help row of the settings screen. The click is reported to the navigation
 * menu tracker under the label "Help", and then the help screen is started from the activity that
 * was clicked. The constructor only stores the four collaborators it is given.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import android.app.Activity;
import android.content.Intent;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.gui.activities.HelpActivity;

import app.feature.BundleFactory;
import app.session.NavigationMenuTracker;

/**
 * The help row of the settings screen: a click is reported to the navigation analytics and opens
 * the help screen.
 */
public class HelpSettingsModel {

    private final NavigationMenuTracker analyticsNavigationMenuTracker;

    private final BundleFactory bundleFactory;

    private final JsonStore jsonStore;

    private final NabUtil nabUtil;

    public HelpSettingsModel(NavigationMenuTracker analyticsNavigationMenuTracker, BundleFactory bundleFactory,
            JsonStore jsonStore, NabUtil nabUtil) {
        this.analyticsNavigationMenuTracker = analyticsNavigationMenuTracker;
        this.bundleFactory = bundleFactory;
        this.jsonStore = jsonStore;
        this.nabUtil = nabUtil;
    }

    public void onClick(Activity activity) {
        // Reported before the screen starts, so the click is counted even if startActivity throws.
        analyticsNavigationMenuTracker.reportMenuItemClick("Help");
        // An explicit intent naming HelpActivity, started from the caller's activity.
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }
}

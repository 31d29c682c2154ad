/*
 * Static setters that fill the dependency fields of ToolsFragment by plain assignment, one per
 * method, with no null checks. ToolsFragment reads most of them in onCreateView or in the list
 * adapters, so they need to be set before its view is built.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.LayoutInflater;

import app.activity2.ActivityIntentHandler;
import apiconfig.SncConfigManager;
import compose.injection.CloudForLifeRouter;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.seltevex.SelteVex;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.download3.DownloadQueue;
import app.fonts.FontUtil;
import dagger.MembersInjector;
import dradavo.DradaVoLauncher;
import app.dialog2.LargeFileWarningIntentFactory;

public final class ToolsFragmentMembersInjector {

    /**
     * Read for the server status code, which is compared with 103 when building the view and with
     * 102 on merge clicks.
     */
    public static void injectAccountPropertiesManager(ToolsFragment instance, AccountPropertiesManager accountPropertiesManager) {
        instance.accountPropertiesManager = accountPropertiesManager;
    }

    /**
     * Its route() runs for OTT users in place of the merge list.
     */
    public static void injectVobsManager(ToolsFragment instance, CloudForLifeRouter vobsManager) {
        instance.vobsManager = vobsManager;
    }

    /**
     * Launched when the backup item with id 1 is clicked.
     */
    public static void injectSelteVex(ToolsFragment instance, SelteVex selteVexManager) {
        instance.selteVexManager = selteVexManager;
    }

    /**
     * Used by the merge list's first row to call launchWifiLogin.
     */
    public static void injectActivityLauncher(ToolsFragment instance, ActivityLauncher activityLauncher) {
        instance.activityLauncher = activityLauncher;
    }

    /**
     * Stored as dialogHelper; its isGovtAccount selects the government tool adapter.
     */
    public static void injectDialogHelper(ToolsFragment instance, SncConfigManager dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }

    /**
     * Its isDvAccountDeactivated hides the merge section and greys row 0 of the backup list.
     */
    public static void injectUserCapabilities(ToolsFragment instance, AuthenticationStorage userCapabilities) {
        instance.userCapabilities = userCapabilities;
    }

    /**
     * Creates the progress dialog shown in onResume.
     */
    public static void injectDialogFactory(ToolsFragment instance, DialogFactory dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }

    /**
     * Polled through isFinished, and given the fragment as its listener.
     */
    public static void injectTransportController(ToolsFragment instance, DownloadDescriptionItemHolder transportController) {
        instance.transportController = transportController;
    }

    /**
     * Its isDownloading blocks a restore and starts a warning screen instead.
     */
    public static void injectRestoreStatusProvider(ToolsFragment instance, DownloadQueue restoreStatusProvider) {
        instance.restoreStatusProvider = restoreStatusProvider;
    }

    /**
     * Supplies the Roboto typeface for list rows and the merge label.
     */
    public static void injectToolsFileProvider(ToolsFragment instance, FontUtil toolsFileProvider) {
        instance.toolsFileProvider = toolsFileProvider;
    }

    /**
     * Inflates each list row in ToolsAdapter.getView.
     */
    public static void injectLayoutInflater(ToolsFragment instance, LayoutInflater layoutInflater) {
        instance.layoutInflater = layoutInflater;
    }

    /**
     * Supplies and clears the flag that drives the progress dialog, and shows the
     * merge-in-progress alert.
     */
    public static void injectNabUiUtils(ToolsFragment instance, NabUiUtils nabUiUtils) {
        instance.nabUiUtils = nabUiUtils;
    }

    /**
     * Decides VZT string arrays and click routing, and is passed to the OTT user check.
     */
    public static void injectNabUtil(ToolsFragment instance, NabUtil nabUtil) {
        instance.nabUtil = nabUtil;
    }

    /**
     * Stored as restoreSettings; its signature becomes the restore intent's cert_bytes extra.
     */
    public static void injectSettings(ToolsFragment instance, SignatureVerifier settings) {
        instance.restoreSettings = settings;
    }

    /**
     * Stored as featureSupport; it builds the warning intents for blocked restores.
     */
    public static void injectFeatureSupport(ToolsFragment instance, LargeFileWarningIntentFactory featureSupport) {
        instance.featureSupport = featureSupport;
    }

    /**
     * Launched from the merge list.
     */
    public static void injectToolsLauncher(ToolsFragment instance, ActivityIntentHandler toolsLauncher) {
        instance.toolsLauncher = toolsLauncher;
    }

    /**
     * Resolves the processing label's text.
     */
    public static void injectUiUtil(ToolsFragment instance, AppLabelReplacer uiUtil) {
        instance.uiUtil = uiUtil;
    }

    /**
     * Launched when the backup item with id 2 is clicked.
     */
    public static void injectDradaVoManager(ToolsFragment instance, DradaVoLauncher dradaVoManager) {
        instance.dradaVoManager = dradaVoManager;
    }
}

/*
 * Static setters for two fragment types: three write fields of ListFragment and the rest write
 * fields of BackupActionFragment. Each assigns one field with no checks and no call order, so null
 * is stored and a later call replaces the value. CheckBackupFilesTask reads its owner's
 * accountHelper and dataConverter, so those two setters must run before that task executes.
 * Several method names differ from the fields they write.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import app.analytics5.AnalyticsService;
import app.description.factory2.CachedDescriptionLoader;
import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.ImageEditLauncher;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.feature.BundleFactory;
import app.feature.Placeholder;
import app.producers.IntentFactory;
import app.resources.LabelProvider;
import app.ui.LinkTextHelper;
import permission.PermissionManager;

public final class ListFragmentMembersInjector {
    /**
     * Targets ListFragment, not BackupActionFragment, and stores the BundleFactory in
     * argumentsProvider.
     */
    public static void injectArgumentsProvider(final ListFragment instance,
            final BundleFactory bundleFactory) {
        instance.argumentsProvider = bundleFactory;
    }

    /**
     * Sets BackupActionFragment.activityLauncher; StoriesLocationReminderFragment has a field with
     * the same name that a different injector fills.
     */
    public static void injectLauncher(final BackupActionFragment backupActionFragment,
            final ActivityLauncher activityLauncher) {
        backupActionFragment.activityLauncher = activityLauncher;
    }

    /**
     * An ImageEditLauncher is stored in ListFragment's activityResultDispatcher field; the method
     * is named after the field, not the type.
     */
    public static void injectActivityResultDispatcher(final ListFragment instance,
            final ImageEditLauncher imageEditLauncher) {
        instance.activityResultDispatcher = imageEditLauncher;
    }

    /**
     * There are two IntentFactory setters: this one writes BackupActionFragment.intentFactory, and
     * injectListIntentFactory writes ListFragment's field with the same name.
     */
    public static void injectIntentFactory(final BackupActionFragment backupActionFragment,
            final IntentFactory intentFactory) {
        backupActionFragment.intentFactory = intentFactory;
    }

    public static void injectListIntentFactory(final ListFragment instance,
            final IntentFactory intentFactory) {
        instance.intentFactory = intentFactory;
    }

    /**
     * Despite the NetworkUtil name, this writes dataConverter, whose formatByteSize turns each
     * stats object's getPageSize value into the size text that CheckBackupFilesTask stores in a
     * summary.
     */
    public static void injectNetworkUtil(final BackupActionFragment backupActionFragment,
            final DataConverter dataConverter) {
        backupActionFragment.dataConverter = dataConverter;
    }

    /**
     * A DialogFactory lands in the field dialogHelper.
     */
    public static void injectDialogFactory(final BackupActionFragment backupActionFragment,
            final DialogFactory dialogFactory) {
        backupActionFragment.dialogHelper = dialogFactory;
    }

    public static void injectErrorDisplayer(final BackupActionFragment backupActionFragment,
            final ErrorDisplayerFactory errorDisplayerFactory) {
        backupActionFragment.errorDisplayerFactory = errorDisplayerFactory;
    }

    /**
     * A ContextMenuManager lands in menuHelper.
     */
    public static void injectMenuHelper(final BackupActionFragment backupActionFragment,
            final ContextMenuManager contextMenuManager) {
        backupActionFragment.menuHelper = contextMenuManager;
    }

    /**
     * Writes accountHelper, whose load(type, false) CheckBackupFilesTask calls with "PICTURE",
     * "MOVIE" or the adapter type. If this field is null, that call throws a NullPointerException,
     * which the task catches and only logs.
     */
    public static void injectAccountHelper(final BackupActionFragment backupActionFragment,
            final CachedDescriptionLoader cachedDescriptionLoader) {
        backupActionFragment.accountHelper = cachedDescriptionLoader;
    }

    /**
     * Writes a Placeholder into dataLoader; it is the same type that CheckBackupFilesTask's
     * constructor passes to its superclass.
     */
    public static void injectDataLoader(final BackupActionFragment backupActionFragment,
            final Placeholder lazyCompat) {
        backupActionFragment.dataLoader = lazyCompat;
    }

    /**
     * NabSyncServiceHandlerFactory goes into syncServiceHandlerFactory.
     */
    public static void injectSyncFactory(final BackupActionFragment backupActionFragment,
            final NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        backupActionFragment.syncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    public static void injectNabUiUtils(final BackupActionFragment backupActionFragment,
            final NabUiUtils nabUiUtils) {
        backupActionFragment.uiUtils = nabUiUtils;
    }

    public static void injectNabUtil(final BackupActionFragment backupActionFragment,
            final NabUtil nabUtil) {
        backupActionFragment.nabUtil = nabUtil;
    }

    /**
     * A PermissionManager is stored in permissionChecker.
     */
    public static void injectPermissionChecker(final BackupActionFragment backupActionFragment,
            final PermissionManager permissionManager) {
        backupActionFragment.permissionChecker = permissionManager;
    }

    /**
     * SyncSettingsManager goes into syncPreferences; ViewPagerFragmentMembersInjector stores the
     * same type in ConnectionsViewPagerFragment.syncSettings.
     */
    public static void injectSyncPreferences(final BackupActionFragment backupActionFragment,
            final SyncSettingsManager syncSettingsManager) {
        backupActionFragment.syncPreferences = syncSettingsManager;
    }

    /**
     * An AppInfoProvider is stored in actionResolver.
     */
    public static void injectActionResolver(final BackupActionFragment backupActionFragment,
            final AppInfoProvider appInfoProvider) {
        backupActionFragment.actionResolver = appInfoProvider;
    }

    /**
     * An AnalyticsService is stored in eventReporter.
     */
    public static void injectEventReporter(final BackupActionFragment backupActionFragment,
            final AnalyticsService analyticsService) {
        backupActionFragment.eventReporter = analyticsService;
    }

    /**
     * An AppLabelReplacer is stored in stringResolver.
     */
    public static void injectStringResolver(final BackupActionFragment backupActionFragment,
            final AppLabelReplacer appLabelReplacer) {
        backupActionFragment.stringResolver = appLabelReplacer;
    }

    public static void injectLinkHelper(final BackupActionFragment backupActionFragment,
            final LinkTextHelper linkTextHelper) {
        backupActionFragment.linkHelper = linkTextHelper;
    }

    public static void injectLabelProvider(final BackupActionFragment backupActionFragment,
            final LabelProvider labelProvider) {
        backupActionFragment.labelProvider = labelProvider;
    }
}

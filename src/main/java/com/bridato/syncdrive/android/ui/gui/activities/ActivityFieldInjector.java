/*
 * Static setters that write injected collaborators into fields of PhotoPrintShopActivity and
 * BackupOnMobileQuestionActivity. Each is a plain assignment with no null check, so a repeated
 * call replaces the earlier value.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;

import dagger.MembersInjector;
import app.di.factory2.PrintServiceUtil;
import app.share.ShareProvider;

public final class ActivityFieldInjector
{
    public static void injectPrintShopController(PhotoPrintShopActivity activity, PrintServiceUtil printShopController)
    {
        activity.printShopController = printShopController;
    }

    public static void injectAutoSyncController(BackupOnMobileQuestionActivity activity, SyncBackupManager autoSyncController)
    {
        activity.autoSyncController = autoSyncController;
    }

    public static void injectPrintShopDataProvider(PhotoPrintShopActivity activity, ShareProvider printShopDataProvider)
    {
        activity.printShopDataProvider = printShopDataProvider;
    }
}

/*
 * Fills a BackupOnMobileQuestionActivity from the ApplicationComponent's providers. inject first
 * runs the component's root-activity member injection. It then sets the activity's log and
 * analytics fields directly. Finally it passes a SyncBackupManager to ActivityFieldInjector.
 */
package com.minonia.android.ui.application;

import android.content.res.Resources;

import javax.inject.Provider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityFieldInjector;
import com.bridato.syncdrive.android.ui.gui.activities.BackupOnMobileQuestionActivity;
import dagger.android.AndroidInjector;
import app.producers.IntentFactory;

final class BackupOnMobileQuestionActivityInjector implements AndroidInjector {
    private final ApplicationComponent appComponent;

    BackupOnMobileQuestionActivityInjector(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public final void inject(Object object) {
        // Any object that is not a BackupOnMobileQuestionActivity throws ClassCastException here,
        // before any field is written.
        BackupOnMobileQuestionActivity backupOnMobileQuestionActivity = (BackupOnMobileQuestionActivity) object;
        // Root-activity members are set before the fields specific to this activity, which are set
        // below.
        appComponent.injectRootActivityMembers(backupOnMobileQuestionActivity);
        // Each field takes the value its provider returns at the moment inject runs.
        backupOnMobileQuestionActivity.log = appComponent.utilProvider.get();
        backupOnMobileQuestionActivity.analytics = appComponent.analyticsServiceProvider.get();
        Resources resources = appComponent.resourcesProvider.get();
        // The access$ helper's result is cast to Provider before get(). A different return
        // type fails here.
        ActivityFieldInjector.injectAutoSyncController(backupOnMobileQuestionActivity, (SyncBackupManager) ((Provider) ApplicationComponent.access$6900(appComponent)).get());
        LocalBroadcastManager localBroadCastManagerProvider = appComponent.clockProvider.get();
        IntentFactory analyticsHelperProvider = appComponent.analyticsHelperProvider.get();
    }
}

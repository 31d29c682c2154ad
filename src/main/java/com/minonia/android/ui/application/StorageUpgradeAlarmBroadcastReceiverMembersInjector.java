/*
 * Fills a StorageUpgradeAlarmBroadcastReceiver with its logger, its storage upgrade handler and
 * its NAB util, each resolved from the shared component when inject runs. All three are set
 * through the static helpers of StorageUpgradeAlarmReceiverMembersInjector, not by direct
 * assignment.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmReceiverMembersInjector;

import dagger.android.AndroidInjector;

final class StorageUpgradeAlarmBroadcastReceiverMembersInjector implements AndroidInjector<StorageUpgradeAlarmBroadcastReceiver>
{
    private final ApplicationComponentImpl component;

    StorageUpgradeAlarmBroadcastReceiverMembersInjector(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public void inject(final StorageUpgradeAlarmBroadcastReceiver storageUpgradeAlarmBroadcastReceiver) {
        StorageUpgradeAlarmReceiverMembersInjector.injectLogger(storageUpgradeAlarmBroadcastReceiver, component.utilProvider.get());
        // The storage upgrade handler is taken from accountProvider5.
        StorageUpgradeAlarmReceiverMembersInjector.injectStorageUpgradeHandler(storageUpgradeAlarmBroadcastReceiver, component.accountProvider5.get());
        StorageUpgradeAlarmReceiverMembersInjector.injectNabUtil(storageUpgradeAlarmBroadcastReceiver, component.nabUtilProvider.get());
    }
}

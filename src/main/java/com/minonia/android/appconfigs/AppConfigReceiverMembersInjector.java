/*
 * Static setters that each write one package-private field of an AppConfigReceiver: the manager,
 * the config store or the logger. They do no checking, so a null argument leaves that field null.
 * Sharing the package is what allows these direct writes.
 */
package com.minonia.android.appconfigs;

import apiconfig.SncConfigManager;
import com.minonia.android.util.Logger;
import app.config3.AppConfigStore;

import dagger.MembersInjector;

public final class AppConfigReceiverMembersInjector implements MembersInjector<AppConfigReceiver> {
    public static void injectManager(AppConfigReceiver mInstance,
            SncConfigManager manager) {
        mInstance.manager = manager;
    }

    public static void injectConfigStore(AppConfigReceiver mInstance,
            AppConfigStore configStore) {
        mInstance.configStore = configStore;
    }

    public static void injectLogger(AppConfigReceiver mInstance, Logger logger) {
        mInstance.logger = logger;
    }

    @Override
    public void injectMembers(AppConfigReceiver instance) {

    }
}

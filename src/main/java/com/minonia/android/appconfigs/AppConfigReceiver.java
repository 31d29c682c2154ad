/*
 * Broadcast receiver that, once injectApp succeeds, discards configuration state. It drops pins
 * through the config manager, clears the config store if one is present, and then clears the
 * manager's cached config. When injectApp returns false, none of the fields are read.
 */
package com.minonia.android.appconfigs;

import android.content.Context;
import android.content.Intent;

import apiconfig.SncConfigManager;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;
import app.config3.AppConfigStore;

public class AppConfigReceiver extends InjectableBroadcastReceiver {

    Logger logger;

    SncConfigManager manager;

    AppConfigStore configStore;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (injectApp(context)) {
            logger.d("AppConfigReceiver", "onReceive");

            this.manager.dropPins();
            AppConfigStore configStore = this.configStore;
            // Only the store is null-checked; manager is dereferenced on both sides of this block,
            // so it must be set.
            if (configStore != null) {
                configStore.clear();
            }
            this.manager.clearCachedConfig();
        }
    }
}

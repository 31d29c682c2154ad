package com.minonia.android.ui.application;

import com.minonia.android.appconfigs.AppConfigReceiver;
import com.minonia.android.appconfigs.AppConfigReceiverMembersInjector;
import apiconfig.SncConfigManager;
import dagger.android.AndroidInjector;
import javax.inject.Provider;

final class AppConfigReceiverInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    AppConfigReceiverInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * Non-AppConfigReceiver arguments throw ClassCastException at the cast, so nothing is injected
     * into them.
     */
    @Override
    public final void inject(Object obj) {
        AppConfigReceiver appConfigReceiver = (AppConfigReceiver) obj;
        // The config manager comes through an accessor that is cast to Provider. The same
        // route is used wherever SncConfigManager is injected in this package.
        AppConfigReceiverMembersInjector.injectManager(appConfigReceiver, (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get());
        AppConfigReceiverMembersInjector.injectConfigStore(appConfigReceiver, this.component.configStoreProvider.get());
        AppConfigReceiverMembersInjector.injectLogger(appConfigReceiver, this.component.utilProvider.get());
    }
}

/*
 * Injects a FlashbackRegenerateBroadcast with a feature config, nabUtil, app preferences, a logger
 * and an alarm regenerator, all taken from the application component. Most setters receive
 * resolved instances. The feature config receives the component accessor's result as it is, and
 * the alarm regenerator receives the ltCProvider field itself.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.flashbacks.FlashbackRegenerateBroadcast;

import app.alarm.StorageUpgradeIntents;

import com.minonia.android.features.flashbacks.FlashbackRegenerateBroadcast_MembersInjector;



import dagger.android.AndroidInjector;

// Referenced classes of package com.minonia.android.ui.application:
//            ApplicationComponentImpl

final class FlashbackRegenerateBroadcastMembersInjector
    implements AndroidInjector
{

    private final ApplicationComponentImpl component;

    @Override
    public final void inject(Object obj)
    {
        // An object of another type throws ClassCastException here, before any setter runs.
        obj = (FlashbackRegenerateBroadcast)obj;
        FlashbackRegenerateBroadcast_MembersInjector.setFeatureConfig(((FlashbackRegenerateBroadcast) (obj)), ApplicationComponentImpl.access$16400(component));
        FlashbackRegenerateBroadcast_MembersInjector.setNabUtil(((FlashbackRegenerateBroadcast) (obj)), component.nabUtilProvider.get());
        // Resolved from the component but not injected into the receiver
        StorageUpgradeIntents storageUpgradeIntents = component.imageLoaderProvider.get();
        FlashbackRegenerateBroadcast_MembersInjector.setAppPreferences(((FlashbackRegenerateBroadcast) (obj)), component.configProvider2.get());
        FlashbackRegenerateBroadcast_MembersInjector.setLogger(((FlashbackRegenerateBroadcast) (obj)), component.utilProvider.get());
        // The provider is passed without calling get(), so the broadcast may resolve it later, or
        // more than once.
        FlashbackRegenerateBroadcast_MembersInjector.setAlarmRegenerator(((FlashbackRegenerateBroadcast) (obj)), component.ltCProvider);
    }

    FlashbackRegenerateBroadcastMembersInjector(ApplicationComponentImpl applicationcomponentimpl)
    {
        component = applicationcomponentimpl;
    }
}

package app.injection.service;

import android.content.Context;

import app.context.ContextInjectable;
import app.events2.SimStateChangeListener;
import app.events2.SimStateReceiver;
import app.feature.VersionChecks;
import app.producers.ProducedObject;

import clientsync.SyncSettingsManager;

import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.ui.receiver.LogoutReceiver;
import com.minonia.android.features.music.AudioBecomingNoisyReceiver;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;

/**
 * Builds a StorageReceiverRegistrar from fifteen injected providers; every field is final and set
 * once.
 */
public final class SyncServiceFactory implements n50.d_2
{
    /**
     * Match each provider to its registrar argument by its type parameter, not by its field name.
     * Several names do not describe the type they supply.
     */
    private final q50.a_2<Logger> syncLoggingProvider;
    private final q50.a_2<SimStateReceiver> simStateReceiverProvider;
    private final q50.a_2<BatteryState> batteryStateProvider;
    private final q50.a_2<TelephonyState> telephonyStateProvider;
    private final q50.a_2<SimStateChangeListener> simStateChangeListenerProvider;
    private final q50.a_2<SyncSettingsManager> hashHandlerProvider;
    private final q50.a_2<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider;
    private final q50.a_2<Context> applicationContextProvider;
    private final q50.a_2<ContextInjectable> contextInjectableProvider;
    private final q50.a_2<ProducedObject> producedObjectProvider;
    private final q50.a_2<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider;
    private final q50.a_2<LogoutReceiver> logoutReceiverProvider;
    private final q50.a_2<AppInfoProvider> networkPreferencesProvider;
    private final q50.a_2<VersionChecks> userInfoProvider;
    private final q50.a_2<SdCardBroadcastReceiver> sdCardBroadcastReceiverProvider;

    /**
     * The parameters are stored unchanged, in the same order they are declared.
     */
    public SyncServiceFactory(q50.a_2<Logger> syncLoggingProvider,
                              q50.a_2<SimStateReceiver> simStateReceiverProvider,
                              q50.a_2<BatteryState> batteryStateProvider,
                              q50.a_2<TelephonyState> telephonyStateProvider,
                              q50.a_2<SimStateChangeListener> simStateChangeListenerProvider,
                              q50.a_2<SyncSettingsManager> hashHandlerProvider,
                              q50.a_2<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider,
                              q50.a_2<Context> applicationContextProvider,
                              q50.a_2<ContextInjectable> contextInjectableProvider,
                              q50.a_2<ProducedObject> producedObjectProvider,
                              q50.a_2<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider,
                              q50.a_2<LogoutReceiver> logoutReceiverProvider,
                              q50.a_2<AppInfoProvider> networkPreferencesProvider,
                              q50.a_2<VersionChecks> userInfoProvider,
                              q50.a_2<SdCardBroadcastReceiver> sdCardBroadcastReceiverProvider)
    {
        this.syncLoggingProvider = syncLoggingProvider;
        this.simStateReceiverProvider = simStateReceiverProvider;
        this.batteryStateProvider = batteryStateProvider;
        this.telephonyStateProvider = telephonyStateProvider;
        this.simStateChangeListenerProvider = simStateChangeListenerProvider;
        this.hashHandlerProvider = hashHandlerProvider;
        this.microSDCardBroadcastReceiverProvider = microSDCardBroadcastReceiverProvider;
        this.applicationContextProvider = applicationContextProvider;
        this.contextInjectableProvider = contextInjectableProvider;
        this.producedObjectProvider = producedObjectProvider;
        this.audioBecomingNoisyReceiverProvider = audioBecomingNoisyReceiverProvider;
        this.logoutReceiverProvider = logoutReceiverProvider;
        this.networkPreferencesProvider = networkPreferencesProvider;
        this.userInfoProvider = userInfoProvider;
        this.sdCardBroadcastReceiverProvider = sdCardBroadcastReceiverProvider;
    }

    /**
     * Each call resolves all fifteen providers in this fixed order and always builds a new
     * StorageReceiverRegistrar. Nothing is cached between calls.
     */
    @Override
    public final Object get()
    {
        Logger logger = this.syncLoggingProvider.get();
        SimStateReceiver simStateReceiver = this.simStateReceiverProvider.get();
        BatteryState batteryState = this.batteryStateProvider.get();
        TelephonyState telephonyState = this.telephonyStateProvider.get();
        SimStateChangeListener simStateChangeListener = this.simStateChangeListenerProvider.get();
        SyncSettingsManager syncSettingsManager = this.hashHandlerProvider.get();
        HandsetStorageOther.MicroSDCardBroadcastReceiver microSDCardBroadcastReceiver = this.microSDCardBroadcastReceiverProvider.get();
        Context context = this.applicationContextProvider.get();
        ContextInjectable contextInjectable = this.contextInjectableProvider.get();
        ProducedObject producedObject = this.producedObjectProvider.get();
        AudioBecomingNoisyReceiver audioBecomingNoisyReceiver = this.audioBecomingNoisyReceiverProvider.get();
        LogoutReceiver logoutReceiver = this.logoutReceiverProvider.get();
        AppInfoProvider appInfoProvider = this.networkPreferencesProvider.get();
        VersionChecks versionChecks = this.userInfoProvider.get();
        SdCardBroadcastReceiver sdCardBroadcastReceiver = this.sdCardBroadcastReceiverProvider.get();
        // The argument order must follow the StorageReceiverRegistrar constructor exactly. Two
        // arguments of the same type would still compile if swapped.
        return new StorageReceiverRegistrar(logger, simStateReceiver, batteryState, telephonyState, simStateChangeListener,
                syncSettingsManager, microSDCardBroadcastReceiver, context, contextInjectable, producedObject,
                audioBecomingNoisyReceiver, logoutReceiver, appInfoProvider, versionChecks, sdCardBroadcastReceiver);
    }
}

/*
 * Builds a new StorageReceiverRegistrar on each get() call from fifteen injected providers. The
 * constructor only stores the providers and fetches nothing. Each get() then asks every provider
 * once, in field order, and passes the results positionally to the registrar's constructor. The
 * class implements the raw dagger.internal.Factory, so callers receive an Object and must cast it
 * to use the registrar.
 */
package app.injection.service;

import android.content.Context;

import mediascanner.ContextInjectable;
import app.events2.SimStateChangeListener;
import app.events2.SimStateReceiver;
import app.feature.VersionChecks;
import intentfilter.IntentFilterFactory;

import clientsync.SyncSettingsManager;

import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.ui.receiver.LogoutReceiver;
import com.minonia.android.features.music.AudioBecomingNoisyReceiver;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;

public final class SyncServiceFactory implements dagger.internal.Factory
{
    /**
     * Supplies the Logger that is passed as the registrar's first argument.
     */
    private final javax.inject.Provider<Logger> syncLoggingProvider;
    private final javax.inject.Provider<SimStateReceiver> simStateReceiverProvider;
    private final javax.inject.Provider<BatteryState> batteryStateProvider;
    private final javax.inject.Provider<TelephonyState> telephonyStateProvider;
    private final javax.inject.Provider<SimStateChangeListener> simStateChangeListenerProvider;
    /**
     * Supplies a SyncSettingsManager, which becomes the registrar's sixth argument.
     */
    private final javax.inject.Provider<SyncSettingsManager> hashHandlerProvider;
    private final javax.inject.Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider;
    private final javax.inject.Provider<Context> applicationContextProvider;
    private final javax.inject.Provider<ContextInjectable> contextInjectableProvider;
    /**
     * Supplies an IntentFilterFactory, which becomes the registrar's tenth argument.
     */
    private final javax.inject.Provider<IntentFilterFactory> producedObjectProvider;
    private final javax.inject.Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider;
    private final javax.inject.Provider<LogoutReceiver> logoutReceiverProvider;
    /**
     * Supplies an AppInfoProvider, which becomes the registrar's thirteenth argument.
     */
    private final javax.inject.Provider<AppInfoProvider> networkPreferencesProvider;
    /**
     * Supplies a VersionChecks, which becomes the registrar's fourteenth argument.
     */
    private final javax.inject.Provider<VersionChecks> userInfoProvider;
    private final javax.inject.Provider<SdCardBroadcastReceiver> sdCardBroadcastReceiverProvider;

    /**
     * Only stores the providers without calling them, so no dependency is created while the
     * factory is built. The parameter order matches the field order and the order get() reads them
     * in.
     */
    public SyncServiceFactory(javax.inject.Provider<Logger> syncLoggingProvider,
                              javax.inject.Provider<SimStateReceiver> simStateReceiverProvider,
                              javax.inject.Provider<BatteryState> batteryStateProvider,
                              javax.inject.Provider<TelephonyState> telephonyStateProvider,
                              javax.inject.Provider<SimStateChangeListener> simStateChangeListenerProvider,
                              javax.inject.Provider<SyncSettingsManager> hashHandlerProvider,
                              javax.inject.Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider,
                              javax.inject.Provider<Context> applicationContextProvider,
                              javax.inject.Provider<ContextInjectable> contextInjectableProvider,
                              javax.inject.Provider<IntentFilterFactory> producedObjectProvider,
                              javax.inject.Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider,
                              javax.inject.Provider<LogoutReceiver> logoutReceiverProvider,
                              javax.inject.Provider<AppInfoProvider> networkPreferencesProvider,
                              javax.inject.Provider<VersionChecks> userInfoProvider,
                              javax.inject.Provider<SdCardBroadcastReceiver> sdCardBroadcastReceiverProvider)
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

    @Override
    public final Object get()
    {
        // Every call reads all fifteen providers again. Whether a provider hands back a new object
        // or a shared one depends on that provider, not on this factory.
        Logger logger = this.syncLoggingProvider.get();
        SimStateReceiver simStateReceiver = this.simStateReceiverProvider.get();
        BatteryState batteryState = this.batteryStateProvider.get();
        TelephonyState telephonyState = this.telephonyStateProvider.get();
        SimStateChangeListener simStateChangeListener = this.simStateChangeListenerProvider.get();
        SyncSettingsManager syncSettingsManager = this.hashHandlerProvider.get();
        HandsetStorageOther.MicroSDCardBroadcastReceiver microSDCardBroadcastReceiver = this.microSDCardBroadcastReceiverProvider.get();
        Context context = this.applicationContextProvider.get();
        ContextInjectable contextInjectable = this.contextInjectableProvider.get();
        IntentFilterFactory producedObject = this.producedObjectProvider.get();
        AudioBecomingNoisyReceiver audioBecomingNoisyReceiver = this.audioBecomingNoisyReceiverProvider.get();
        LogoutReceiver logoutReceiver = this.logoutReceiverProvider.get();
        AppInfoProvider appInfoProvider = this.networkPreferencesProvider.get();
        VersionChecks versionChecks = this.userInfoProvider.get();
        SdCardBroadcastReceiver sdCardBroadcastReceiver = this.sdCardBroadcastReceiverProvider.get();
        // The argument order must match the StorageReceiverRegistrar constructor's parameters.
        // Nothing is cached here, so each get() returns a distinct registrar.
        return new StorageReceiverRegistrar(logger, simStateReceiver, batteryState, telephonyState, simStateChangeListener,
                syncSettingsManager, microSDCardBroadcastReceiver, context, contextInjectable, producedObject,
                audioBecomingNoisyReceiver, logoutReceiver, appInfoProvider, versionChecks, sdCardBroadcastReceiver);
    }
}

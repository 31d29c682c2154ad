/*
 * Dagger factory that builds a new MessageManagerImpl on each get() from sixteen providers.
 * Fourteen are resolved to values at the moment of get(), while messagesApi and clientInfo are
 * passed on as providers, so the manager decides when to fetch those two. Nothing is cached here,
 * so two get() calls yield two managers, each built from whatever the providers returned at its
 * own call.
 */
package com.minonia.mobilecomponents.android.minevan;

import android.content.Context;

import client.ClientInfo;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.minevan.observerstore.MmRestoreObserverStore;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dagger.internal.Factory;
import app.messaging.headers.MessageHeaderBuilder;
import javax.inject.Provider;
import app.rcs.state.RcsFeatureFlags;
import app.rcs.state.RcsMessageHelper;
import app.search.session.SearchSession;
import app.cylavik.MineVanService;

import java.util.Map;

public final class MineVanFactory implements Factory {
    private final Provider<MineVanService> settings;
    private final Provider<Logger> logger;
    private final Provider<MessagesApi> messagesApi;
    /**
     * One binding per message type, each carrying the handler, id-pair store and limit providers
     * held by MessageTypeBinding.
     */
    private final Provider<Map<MessageType, MessageTypeBinding>> messageTypeHandlers;
    private final Provider<Context> context;
    private final Provider<SearchSession> connectivity;
    private final Provider<TelephonyState> telephonyState;
    private final Provider<BatteryState> batteryState;
    private final Provider<ClientInfo> clientInfo;
    private final Provider<ConnectionPolicy> connectionPolicy;
    private final Provider<RcsFeatureFlags> syncScheduler;
    private final Provider<LocalBroadcastManager> deviceInfo;
    private final Provider<MessageHeaderBuilder> taskRunner;
    private final Provider<MmBackUpObserverStore> backUpObserverStore;
    private final Provider<MmRestoreObserverStore> restoreObserverStore;
    private final Provider<RcsMessageHelper> messageStore;

    public MineVanFactory(Provider<MineVanService> settings, Provider<Logger> logger, Provider<MessagesApi> messagesApi, Provider<Map<MessageType, MessageTypeBinding>> messageTypeHandlers, Provider<Context> context, Provider<SearchSession> connectivity, Provider<TelephonyState> telephonyState, Provider<BatteryState> batteryState, Provider<ClientInfo> clientInfo, Provider<ConnectionPolicy> connectionPolicy, Provider<RcsFeatureFlags> syncScheduler, Provider<LocalBroadcastManager> deviceInfo, Provider<MessageHeaderBuilder> taskRunner, Provider<MmBackUpObserverStore> backUpObserverStore, Provider<MmRestoreObserverStore> restoreObserverStore, Provider<RcsMessageHelper> messageStore) {
        super();
        this.settings = settings;
        this.logger = logger;
        this.messagesApi = messagesApi;
        this.messageTypeHandlers = messageTypeHandlers;
        this.context = context;
        this.connectivity = connectivity;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;
        this.clientInfo = clientInfo;
        this.connectionPolicy = connectionPolicy;
        this.syncScheduler = syncScheduler;
        this.deviceInfo = deviceInfo;
        this.taskRunner = taskRunner;
        this.backUpObserverStore = backUpObserverStore;
        this.restoreObserverStore = restoreObserverStore;
        this.messageStore = messageStore;
    }

    @Override
    public final Object get() {
        // The arguments are positional and must follow the MessageManagerImpl constructor's order;
        // match each by its type, since names such as syncScheduler and deviceInfo do not name
        // their types.
        return new MessageManagerImpl(this.settings.get(), this.logger.get(), this.messagesApi, this.messageTypeHandlers.get(), this.context.get(), this.connectivity.get(), this.telephonyState.get(), this.batteryState.get(), this.clientInfo, this.connectionPolicy.get(), this.syncScheduler.get(), this.deviceInfo.get(), this.taskRunner.get(), this.backUpObserverStore.get(), this.restoreObserverStore.get(), this.messageStore.get());
    }
}

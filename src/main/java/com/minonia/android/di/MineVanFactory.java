/*
 * Builds a new MessageTypeBinding on each get() from a MessageSettings, a MessageStateStore and
 * two Integer values. The settings and store are read once per call. The two Integers are handed
 * over as providers, so the binding reads their current values whenever it asks.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.ui.application.AppModule;

import app.rcs.state.MessageSettings;

import com.minonia.mobilecomponents.android.minevan.MessageStateStore;
import com.minonia.mobilecomponents.android.minevan.MessageTypeBinding;

import java.util.Objects;

public final class MineVanFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final javax.inject.Provider<MessageSettings> messageSettingsProvider;
    private final javax.inject.Provider<MessageStateStore> messageQueueProvider;
    private final javax.inject.Provider<Integer> maxRetriesProvider;
    private final javax.inject.Provider<Integer> retryDelayProvider;

    public MineVanFactory(AppModule module, javax.inject.Provider<MessageSettings> messageSettingsProvider, javax.inject.Provider<MessageStateStore> messageQueueProvider,
                                 javax.inject.Provider<Integer> maxRetriesProvider, javax.inject.Provider<Integer> retryDelayProvider) {
        this.module = module;
        this.messageSettingsProvider = messageSettingsProvider;
        this.messageQueueProvider = messageQueueProvider;
        this.maxRetriesProvider = maxRetriesProvider;
        this.retryDelayProvider = retryDelayProvider;
    }

    @Override
    public final Object get() {
        MessageSettings settings = messageSettingsProvider.get();
        MessageStateStore queue = messageQueueProvider.get();
        // These method references create wrappers that forward every call to maxRetriesProvider
        // and retryDelayProvider. If those bindings supply different Integers over time, the
        // MessageTypeBinding sees the new values at each use.
        javax.inject.Provider<Integer> retries = maxRetriesProvider::get;
        javax.inject.Provider<Integer> delay = retryDelayProvider::get;
        Objects.requireNonNull(module);
        return new MessageTypeBinding(settings, queue, retries, delay);
    }
}

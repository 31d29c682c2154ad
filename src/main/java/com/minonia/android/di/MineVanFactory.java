package com.minonia.android.di;

import app.rcs.state.MessageSettings;

import com.minonia.mobilecomponents.android.minevan.MessageStateStore;
import com.minonia.mobilecomponents.android.minevan.MessageTypeBinding;

import java.util.Objects;

/**
 * Builds a new MessageTypeBinding on each get() from the message settings and the state store.
 */
public final class MineVanFactory implements n50.d_2 {
    private final AppModule module;
    private final q50.a_2<MessageSettings> messageSettingsProvider;
    private final q50.a_2<MessageStateStore> messageQueueProvider;
    private final q50.a_2<Integer> maxRetriesProvider;
    private final q50.a_2<Integer> retryDelayProvider;

    public MineVanFactory(AppModule module, q50.a_2<MessageSettings> messageSettingsProvider, q50.a_2<MessageStateStore> messageQueueProvider,
                                 q50.a_2<Integer> maxRetriesProvider, q50.a_2<Integer> retryDelayProvider) {
        this.module = module;
        this.messageSettingsProvider = messageSettingsProvider;
        this.messageQueueProvider = messageQueueProvider;
        this.maxRetriesProvider = maxRetriesProvider;
        this.retryDelayProvider = retryDelayProvider;
    }

    @Override
    public final Object get() {
        AppModule module = this.module;
        MessageSettings settings = messageSettingsProvider.get();
        MessageStateStore queue = messageQueueProvider.get();
        // The retry count and delay are passed as handles, not as Integer values, so neither is
        // read here.
        q50.a_2<Integer> retries = maxRetriesProvider;
        q50.a_2<Integer> delay = retryDelayProvider;
        // Only this null check uses the module; a null module throws before anything is
        // constructed.
        Objects.requireNonNull(module);
        return new MessageTypeBinding(settings, queue, retries, delay);
    }
}

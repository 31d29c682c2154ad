package com.minonia.android.features.flashbacks;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

/**
 * Builds a new FlashbackLogHolder on every get call.
 */
public final class FlashbackLogHolderFactory implements n50.d_2 {
    private final q50.a_2<SyncPreferenceStore> preferencesProvider;

    private final q50.a_2<Logger> loggerProvider;

    public FlashbackLogHolderFactory(
            q50.a_2<SyncPreferenceStore> preferencesProvider,
            q50.a_2<Logger> loggerProvider
    ) {
        this.preferencesProvider = preferencesProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public FlashbackLogHolder get() {
        // The preferences provider is resolved, but its value is dropped; only the logger reaches
        // the holder.
        preferencesProvider.get();
        return new FlashbackLogHolder(loggerProvider.get());
    }
}

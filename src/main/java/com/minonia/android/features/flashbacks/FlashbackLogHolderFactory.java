/*
 * Dagger factory that builds a new FlashbackLogHolder on each get(), wrapping the Logger its
 * provider yields at that moment.
 */
package com.minonia.android.features.flashbacks;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

public final class FlashbackLogHolderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SyncPreferenceStore> preferencesProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    public FlashbackLogHolderFactory(
            javax.inject.Provider<SyncPreferenceStore> preferencesProvider,
            javax.inject.Provider<Logger> loggerProvider
    ) {
        this.preferencesProvider = preferencesProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public FlashbackLogHolder get() {
        // The preference store is requested first, on every call, but its value is not given to
        // the holder.
        preferencesProvider.get();
        return new FlashbackLogHolder(loggerProvider.get());
    }
}

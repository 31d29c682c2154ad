/*
 * Resolves a Logger, a DataConverter and a SyncPreferenceStore on each get() and returns a new
 * DownloadDescriptionItemHolder. Each call therefore yields a separate holder with an empty list
 * and cleared flags.
 */
package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DownloadDescriptionItemHolderFactory implements Factory {
    private final Provider<SyncPreferenceStore> fileStoreProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DataConverter> prefsProvider;

    public DownloadDescriptionItemHolderFactory(Provider<Logger> loggerProvider, Provider<DataConverter> prefsProvider, Provider<SyncPreferenceStore> fileStoreProvider) {
        this.loggerProvider = loggerProvider;
        this.prefsProvider = prefsProvider;
        this.fileStoreProvider = fileStoreProvider;
    }

    @Override
    public final Object get() {
        Logger loggerProvider = this.loggerProvider.get();
        DataConverter prefsProvider = this.prefsProvider.get();
        SyncPreferenceStore fileStoreProvider = this.fileStoreProvider.get();
        // The argument order follows the holder's constructor: logger, converter, then preference
        // store. It differs from the field declaration order.
        return new DownloadDescriptionItemHolder(loggerProvider, prefsProvider, fileStoreProvider);
    }
}

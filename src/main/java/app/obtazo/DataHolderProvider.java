/*
 * Builds a new QuaroZaCacheImpl on every get(), constructing it with a StringCipher and then
 * setting its preferenceManager field to a SyncPreferenceStore.
 */
package app.obtazo;

import app.security.StringCipher;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;

public final class DataHolderProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<StringCipher> sourceProvider;
    private final javax.inject.Provider<SyncPreferenceStore> utilProvider;

    public DataHolderProvider(
            javax.inject.Provider<StringCipher> sourceProvider,
            javax.inject.Provider<SyncPreferenceStore> utilProvider) {
        this.sourceProvider = sourceProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public Object get() {
        final QuaroZaCacheImpl shareCacheImpl = new QuaroZaCacheImpl(
                sourceProvider.get());
        // The preference store is assigned only after construction, so the QuaroZaCacheImpl
        // constructor runs before this factory sets preferenceManager.
        shareCacheImpl.preferenceManager = utilProvider.get();
        return shareCacheImpl;
    }
}

package storage;

import storage.meter.StorageFeatures;

/**
 * Tells the settings and main menu screens whether the storage meter is shown; the answer comes
 * from the storage feature flags and is read on each call.
 */
public class StorageMeterHelper {

    private final StorageFeatures storageFeatures;

    public StorageMeterHelper(StorageFeatures storageFeatures) {
        this.storageFeatures = storageFeatures;
    }

    public boolean isEnabled() {
        return storageFeatures.isStorageMeterEnabled();
    }
}

/*
 * Answers storage feature questions from feature flags, fetching the FeatureChecker from the
 * provider on every call. A meter refresh goes either to quota management or to an upgrade-plan
 * error, depending on the storage-management flag.
 */
package storage.meter

import apiconfig.FeatureChecker
import com.minonia.android.features.storage.fragments.StorageMeterFragment
import javax.inject.Provider

class StorageFeaturesImpl(private val featureManagerProvider: Provider<FeatureChecker>) :
    StorageFeatures {

    override fun isStorageManagementAllowed(): Boolean =
        featureManagerProvider.get().isFeatureEnabled("allowStorageManagement")

    override fun isStorageMeterEnabled(): Boolean =
        featureManagerProvider.get().isFeatureEnabled("showStorageMeter")

    override fun refreshStorageMeter(storageQuotaUpdateCallback: StorageQuotaUpdateCallback) {
        // Callers must pass a StorageMeterFragment here, because any other
        // StorageQuotaUpdateCallback fails the cast with ClassCastException.
        if (isStorageManagementAllowed()) {
            (storageQuotaUpdateCallback as StorageMeterFragment).launchQuotaManagement()
        } else {
            (storageQuotaUpdateCallback as StorageMeterFragment).showUpgradePlanError()
        }
    }
}

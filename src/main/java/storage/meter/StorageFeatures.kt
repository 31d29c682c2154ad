/*
 * Contract for the storage feature flags and for handling a storage-meter refresh.
 */
package storage.meter

interface StorageFeatures {

    fun isStorageManagementAllowed(): Boolean

    fun isStorageMeterEnabled(): Boolean

    fun refreshStorageMeter(storageQuotaUpdateCallback: StorageQuotaUpdateCallback)
}

/*
 * Empty marker type. StorageFeaturesImpl expects every implementation it receives to be a
 * StorageMeterFragment.
 */
package storage.meter

interface StorageQuotaUpdateCallback {
}

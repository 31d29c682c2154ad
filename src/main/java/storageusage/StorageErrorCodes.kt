package storageusage

/**
 * Error codes of the storage usage screen; ErrorCodes.toErrorMessage turns them into user text.
 */
object StorageErrorCodes {
    /** The usage report could not be loaded (StorageUsageView.showError). */
    const val GET_USAGE_REPORT_FAILED = 1
}

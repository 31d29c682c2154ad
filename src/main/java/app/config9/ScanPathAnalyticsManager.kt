package app.config9

/**
 * Tags the media folders chosen for backup, with their sizes, for analytics.
 */
interface ScanPathAnalyticsManager {

    fun tagMediaFolderAndSize()
}

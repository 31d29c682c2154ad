package app.melvilin

/**
 * Data source which provides Selected backup paths
 * or Source list.
 */
interface BackupPathStore {

    /**
     * Returns the list of paths stored under [prefsKey].
     */
    fun getPaths(prefsKey: String): List<String>

    /**
     * Returns list of paths which has media files.
     */
    fun getSourceItems(sourceType: String): List<SourceItemModel>

    /**
     * Sets the sources paths to the preferences.
     */
    fun setPaths(sourceType: String?, selectedSources: List<String>)

    /**
     * Marks the preferences once Scanning is completed.
     */
    fun markScanned(sourceType: String?)

    /**
     * Checks whether Scanning is completed preferences.
     */
    fun isScanned(sourceType: String?): Boolean
}

package app.melvilin

import app.config9.AllowedListProvider
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.minonia.android.features.melvilin.BackupPathHelper
import com.minonia.android.util.Logger
import java.io.File
import preferences.PreferenceStore

/**
 * Data source which provides
 * Selected backup paths or Source list.
 */
class PreferencesBackupPathStore(
    private val log: Logger,
    private val preferencesEndPoint: PreferenceStore,
    private val backupPathHelper: BackupPathHelper,
    private val gson: Gson,
    private val scanPathsConfigurable: AllowedListProvider
) : BackupPathStore {

    /**
     * Returns the list of paths stored under [prefsKey].
     */
    override fun getPaths(prefsKey: String): List<String> {
        var paths = listOf<String>()
        val json = preferencesEndPoint.getString(prefsKey)
        // An empty stored value skips parsing and yields an empty list.
        if (json.isNotEmpty()) {
            try {
                val jsonArray = gson.fromJson(json, Array<String>::class.java)
                paths = jsonArray.asList()
            } catch (e: JsonSyntaxException) {
                log.e("d", "Exception while creating json array ", e)
            }
        }
        return paths
    }

    /**
     * Returns list of paths which has media files,
     * limited to the allowed paths when any are configured.
     */
    override fun getSourceItems(sourceType: String): List<SourceItemModel> {
        val sourceFolders = backupPathHelper.querySourceFolders(sourceType)
        val filteredFolderCache = scanPathsConfigurable.getAllowedList()?.getAllowedMediaFolders().orEmpty()
        // With no allowed paths configured there is no filtering, and every queried folder is
        // returned.
        if (filteredFolderCache.isEmpty()) {
            return sourceFolders
        }
       val filteredSourceList = mutableListOf<SourceItemModel>()
       sourceFolders.forEach {  it ->
           val sourcePath = it.sourcePath
           log.d("d"," isPresentInAllowedPath sourcePath ${sourcePath}")
           // A plain string prefix test on separator plus entry: allowed "DCIM" keeps
           // "/DCIM/Camera", so entries are written without a leading separator.
           val addFolder = filteredFolderCache.any { filteredPath ->
               return@any sourcePath.startsWith(File.separator+filteredPath)
           }
           if (addFolder) {
               filteredSourceList.add(it)
           }
       }
        return  filteredSourceList
    }

    /**
     * Sets the sources paths to the preferences.
     */
    override fun setPaths(
        sourceType: String?,
        selectedSources: List<String>
    ) {
        // Written as JSON array text, the form getPaths parses back; sourceType is the preference
        // key.
        preferencesEndPoint.applyString(sourceType, gson.toJson(selectedSources))
    }

    /**
     * Marks the preferences once Scanning is completed.
     */
    override fun markScanned(sourceType: String?) {
        // sourceType is used directly as the preference key for this flag.
        preferencesEndPoint.putBoolean(sourceType, true)
    }

    /**
     * Checks whether Scanning is completed preferences.
     */
    override fun isScanned(sourceType: String?): Boolean {
        return preferencesEndPoint.getBoolean2(sourceType)
    }
}

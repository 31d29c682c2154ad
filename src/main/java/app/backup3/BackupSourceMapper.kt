/*
 * Contract for turning backup source names into a map from folder to size-range label.
 */
package app.backup3

interface BackupSourceMapper {
    fun groupBackupSources(path:List<String>):HashMap<String, String>
}

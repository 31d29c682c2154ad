/*
 * Flattens a BackupStats into a map of fixed labels to strings. The subclass's format methods
 * decide how size and counts appear. The state, trigger and connection type are copied as they
 * are, and errorCode is converted to text.
 */
package app.sync.factories

class ReportMapper() {

    fun toReportMap(model: BackupStats): Map<String, String> = HashMap<String, String>().apply {
        put("Backup Size", model.formatBackupSize())
        put("Time", model.formatDuration())
        put("Number of Documents", model.formatDocuments())
        put("Number of Music Files", model.formatMusic())
        put("Number of Photos", model.formatPhotos())
        put("Number of Videos", model.formatVideos())
        put("Number of Objects Succeeded", model.formatSucceeded())
        put("Number of Objects Failed", model.formatFailed())
        put("State", model.state)
        put("Trigger", model.trigger)
        put("Connection Type", model.connectionType)
        put("Error", model.errorCode.toString())
    }
}

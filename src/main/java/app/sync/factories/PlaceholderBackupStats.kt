/*
 * Behaves like EmptyBackupStats: the size and every count format as "NA", and formatDuration and
 * reset are inherited unchanged.
 */
package app.sync.factories

class PlaceholderBackupStats() : BackupStats() {
    override fun formatBackupSize(): String = "NA"
    override fun formatPhotos(): String = "NA"
    override fun formatVideos(): String = "NA"
    override fun formatMusic(): String = "NA"
    override fun formatDocuments(): String = "NA"
    override fun formatSucceeded(): String = "NA"
    override fun formatFailed(): String = "NA"
}

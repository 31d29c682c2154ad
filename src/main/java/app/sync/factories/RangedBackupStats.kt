/*
 * Formats backup stats as ranges. Each count goes through the inherited formatCount buckets, and
 * backupSize is matched to a byte band.
 */
package app.sync.factories

class RangedBackupStats() : BackupStats() {

    /**
     * Each band after the first includes its upper bound ("until" plus 1), and the first match
     * wins. So 1048576 bytes gives "1MB+ - 10MB", and 10485760 still does. Negative sizes and
     * sizes past 50 GB give "NA".
     */
    override fun formatBackupSize(): String = backupSize.let {
        when (it) {
            in 0L until (1024 * 1024) -> "0kb - 1MB"
            in (1024 * 1024) until (1024 * 1024 * 10) + 1L -> "1MB+ - 10MB"
            in (1024 * 1024 * 10) until (1024 * 1024 * 50) + 1L -> "10MB+ - 50MB"
            in (1024 * 1024 * 50) until (1024 * 1024 * 100) + 1L -> "50MB+ - 100MB"
            in (1024 * 1024 * 100) until (1024 * 1024 * 500) + 1L -> "100MB+ - 500MB"
            in (1024 * 1024 * 500) until (1024 * 1024 * 1024) + 1L -> "500MB+ - 1GB"
            in (1024 * 1024 * 1024) until (1024.toLong() * 1024 * 1024 * 50) + 1L -> "1GB+ - 50GB"
            else -> "NA"
        }
    }

    override fun formatPhotos(): String = formatCount(photos)
    override fun formatVideos(): String = formatCount(videos)
    override fun formatMusic(): String = formatCount(music)
    override fun formatDocuments(): String = formatCount(documents)
    override fun formatSucceeded(): String = formatCount(succeeded)
    override fun formatFailed(): String = formatCount(failed)
}

/*
 * Holds the counters, timings and labels of one backup run and turns them into coarse strings for
 * reporting. Subclasses decide how size and counts are formatted; formatCount and formatDuration
 * supply shared rounding. reset returns every field to its starting value and restamps startTime,
 * so one object can be reused across runs.
 */
package app.sync.factories

import java.util.concurrent.TimeUnit

abstract class BackupStats constructor() {
    var succeeded: Int = 0
    var failed: Int = 0
    var photos: Int = 0
    var videos: Int = 0
    var music: Int = 0
    var documents: Int = 0
    var backupSize: Long = 0
    var startTime: Long = System.currentTimeMillis()
    var endTime: Long = 0
    var state = "Foreground"
    var trigger = "Scheduled"
    var paused = false
    var autoBackup = false
    var connectionType = "Wifi"
    var errorCode = 0

    fun reset() {
        this.succeeded = 0
        this.failed = 0
        this.errorCode = 0
        this.photos = 0
        this.videos = 0
        this.music = 0
        this.documents = 0
        this.startTime = System.currentTimeMillis()
        this.endTime = 0L
        this.backupSize = 0L
        this.state = "Foreground"
        this.trigger = "Scheduled"
        this.autoBackup = false
        this.paused = false
        this.connectionType = "Wifi"
    }

    abstract fun formatBackupSize(): String

    /**
     * Zero stays "0", anything up to 4 (negatives included) gives "<5", and larger counts round
     * down to a multiple of ten plus ten: 5 gives "<10", 23 gives "<30".
     */
    fun formatCount(count: Int): String = when (count) {
        0 -> 0.toString()
        in Int.MIN_VALUE..4 -> "<" + 5
        else -> {
            val newValue = count - count % 10
            "<${newValue + 10}"
        }
    }

    abstract fun formatPhotos(): String
    abstract fun formatVideos(): String
    abstract fun formatMusic(): String
    abstract fun formatDocuments(): String
    abstract fun formatSucceeded(): String
    abstract fun formatFailed(): String

    /**
     * Minutes are truncated, so 1 or less gives "<1min" and 7 gives "<10". An endTime left at 0
     * makes the difference negative, which also gives "<1min".
     */
    fun formatDuration(): String = (endTime - startTime).let { diff ->
        val duration = TimeUnit.MILLISECONDS.toMinutes(diff).toInt()
        when {
            duration <= 1 -> "<1min"
            else -> {
                val newValue = duration - duration % 5
                "<${newValue + 5}"
            }
        }
    }
}

package app.factories2

import imageloader.ImageCallback

/**
 * Direct change of the my music storage is delegated to MyMusicTracksSink.
 * This interface provides a single method to append ids to the stored list.
 */
interface MyMusicTracksSink: ImageCallback {
    /** @param trackIds track ids to save */
    fun addTrackIds(trackIds: Array<String>?)
}

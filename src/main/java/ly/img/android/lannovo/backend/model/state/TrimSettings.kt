package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * The trim of a video: the start and end time of the part to export, the shortest and longest
 * allowed length, whether the editor opens the trim tool first, and whether the sound is muted.
 * All times are in nanoseconds.
 */
open class TrimSettings : ImglySettings {

    /**
     * When the editor opens the trim tool before any other tool.
     */
    enum class ForceTrim {
        /** The trim tool is not opened first. */
        NEVER,

        /** The trim tool is always opened first. */
        ALWAYS,

        /** The trim tool is opened first when the video is longer than the maximum length. */
        IF_NEEDED
    }

    constructor()

    protected constructor(parcel: Parcel) : super(parcel)

    var forceTrimMode: ForceTrim by ImglySettings.Value(ForceTrim.NEVER, ForceTrim::class.java, RevertStrategy.NONE, false, arrayOf(), null, null, null, null, null)

    var startTime: Long by ImglySettings.Value(0L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("TrimSettings.START_TIME"), null, null, null, null, null)

    /**
     * The end of the trimmed part; 0 or less means the end of the video.
     */
    var endTime: Long by ImglySettings.Value(0L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("TrimSettings.END_TIME"), null, null, null, null, null)

    var minimumLength: Long by ImglySettings.Value(0L, Long::class.javaObjectType, RevertStrategy.NONE, false, arrayOf("TrimSettings.MIN_TIME"), null, null, null, null, null)

    /**
     * The longest allowed length; 0 or less means no limit.
     */
    var maximumLength: Long by ImglySettings.Value(0L, Long::class.javaObjectType, RevertStrategy.NONE, false, arrayOf("TrimSettings.MAX_TIME"), null, null, null, null, null)

    var isMuted: Boolean by ImglySettings.Value(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("TrimSettings.MUTE_STATE"), null, null, null, null, null)

    /** @return the force trim mode. */
    fun X(): ForceTrim = forceTrimMode

    /** @return the longest allowed length; with no limit the longest possible one. */
    fun Y(): Long = maximumLength.takeIf { it > 0L } ?: Long.MAX_VALUE

    /** @return the shortest allowed length. */
    fun Z(): Long = minimumLength

    /** @return the end time of the trimmed part. */
    fun W(): Long = endTime

    /** @return the start time of the trimmed part. */
    fun a0(): Long = startTime

    /** @return true if the sound is muted. */
    fun d0(): Boolean = isMuted

    /** Mutes or unmutes the sound. */
    fun f0(muted: Boolean) {
        isMuted = muted
    }

    /**
     * A trim or a muted sound is an edit of the video.
     */
    override fun hasChanges(): Boolean = startTime > 0L || endTime > 0L || isMuted

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrimSettings> = object : Parcelable.Creator<TrimSettings> {
            override fun newArray(size: Int): Array<TrimSettings?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): TrimSettings = TrimSettings(source)
        }
    }
}

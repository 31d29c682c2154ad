/*
 * AudioAsset wraps an AudioSource with a name, details and a duration in seconds, all moved
 * through a parcel after the base Asset fields. The only constructor shown reads from a parcel, so
 * instances come from CREATOR. The duration uses -1 as "not yet known" and is filled in lazily on
 * the first write.
 */
package app.asset

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.text.t_2
import java.util.concurrent.TimeUnit
import ly.img.android.lannovo.backend.decoder.AudioSource

class AudioAsset : Asset {
    // GETTERS
    val source: AudioSource
    private var name: String? = null
    private var details: String? = null
    /**
     * A value of -1 or less means unknown; writeToParcel fills it in.
     */
    private var durationSeconds = -1

    constructor(`in`: Parcel) : super(`in`) {
        source = `in`.readParcelable<AudioSource>(AudioSource::class.java.getClassLoader())!!
        name = `in`.readString()
        details = `in`.readString()
        durationSeconds = `in`.readInt()
    }

    override val assetClass: Class<AudioAsset> = AudioAsset::class.java

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(source, flags)
        dest.writeString(name)
        dest.writeString(details)

        // When the duration is still unknown, the value returned by t_2.f for the source's
        // microsecond duration is stored, so later writes reuse it.
        if (durationSeconds <= -1) {
            durationSeconds = t_2.f(
                source.durationInMicroseconds, TimeUnit.MICROSECONDS, TimeUnit.SECONDS
            ).toInt()
        }
        dest.writeInt(durationSeconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioAsset?> = object : Parcelable.Creator<AudioAsset?> {
            override fun createFromParcel(`in`: Parcel): AudioAsset {
                return AudioAsset(`in`)
            }

            override fun newArray(size: Int): Array<AudioAsset?> {
                return arrayOfNulls(size)
            }
        }
    }
}

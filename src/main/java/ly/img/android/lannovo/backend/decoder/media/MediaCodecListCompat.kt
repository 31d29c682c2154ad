/*
 * Builds the list of regular codecs lazily on first use and caches its codecInfos array, so the
 * count and each index read the same snapshot.
 */
package ly.img.android.lannovo.backend.decoder.media

import android.media.MediaCodecInfo
import android.media.MediaCodecList

/**
 * A wrapper class to the [MediaCodecList] with backwards compatibility.
 *
 */
object MediaCodecListCompat {

    internal val mediaCodecList by lazy {
        MediaCodecList(MediaCodecList.REGULAR_CODECS)
    }

    internal val mediaCodecCache by lazy {
        mediaCodecList.codecInfos
    }

    val codecCount by lazy {
        mediaCodecCache.size
    }

    /**
     * Valid indices run from 0 to codecCount - 1. Any other index throws
     * ArrayIndexOutOfBoundsException from the cached array.
     */
    operator fun get(index: Int): MediaCodecInfo {
        return mediaCodecCache[index]
    }

}

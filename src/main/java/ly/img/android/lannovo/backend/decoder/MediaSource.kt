package ly.img.android.lannovo.backend.decoder

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer

/**
 * A media track (video or audio) that an encoder reads either as encoded samples, to pass them
 * through unchanged, or as decoded raw data, to encode them again.
 */
interface MediaSource {

  /** The format of the source track. */
  val format: MediaFormat

  /**
   * Creates a buffer large enough for one encoded sample of this source.
   */
  fun createSampleBuffer(): ByteBuffer

  /**
   * Reads the next encoded sample into [buffer] and describes it in [info]; at the end of the
   * stream [info] carries the end-of-stream flag.
   */
  fun pullNextSampleData(buffer: ByteBuffer, info: MediaCodec.BufferInfo)

  /**
   * Decodes the next piece of raw data and hands it to [onFrameReached].
   * @return true while more data can follow.
   */
  fun pullNextRawData(onFrameReached: (MediaCodec.BufferInfo, ByteArray) -> Unit): Boolean

  /** Releases the extractor and decoder of this source. */
  fun release()
}

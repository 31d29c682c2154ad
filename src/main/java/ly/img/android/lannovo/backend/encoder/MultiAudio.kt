/*
 * Mixes 16-bit stereo PCM at 48000 Hz and streams it to an AudioTrack. Construction hands
 * SingletonReference a factory that starts playback and a worker thread. While running and while
 * channels exist, that thread mixes each channel into one buffer under a read lock and writes the
 * buffer to the track. SampleMixer holds the per-sample mixing formula.
 */
package ly.img.android.lannovo.backend.encoder

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt
import ly.img.android.lannovo.utils.SingletonReference
import ly.img.android.lannovo.utils.TerminableThread
import ly.img.android.lannovo.utils.WorkerState

class MultiAudio {
  private val sampleRate: Int = 48000
  private val bufferSize: Int = AudioTrack.getMinBufferSize(
    sampleRate, AudioFormat.CHANNEL_OUT_STEREO,
    AudioFormat.ENCODING_PCM_16BIT
  )

  private val track: AudioTrack = AudioTrack(
    AudioManager.STREAM_MUSIC,
    sampleRate, AudioFormat.CHANNEL_OUT_STEREO,
    AudioFormat.ENCODING_PCM_16BIT, bufferSize,
    AudioTrack.MODE_STREAM
  )

  private val lock = ReentrantReadWriteLock(true)
  private val channels: HashSet<AudioChannel> = hashSetOf()


  private val mixerRunnable: ((WorkerState) -> Unit) = { loop ->
    while (loop.running && channels.size > 0) {
      if (track.playState == AudioTrack.PLAYSTATE_PLAYING) {
        // getMinBufferSize counts bytes and each 16-bit sample takes two, so half that many shorts
        // fill one buffer.
        val arrCombined = ShortArray(bufferSize / 2)
        val arrTemp = ShortArray(bufferSize / 2)

        lock.read {
          for (channel in channels) {
            channel.mix(arrTemp, sampleRate)

            // A value of 0 leaves both inputs unscaled, because both factors are min(1, 1) = 1.
            SampleMixer.mixSamples(arrCombined, arrTemp, 0f)
          }
        }

        track.write(arrCombined, 0, bufferSize / 2)
      }
    }
  }

  init {
    SingletonReference<TerminableThread> {
      val mixer =
        TerminableThread("audio mixer", mixerRunnable)
      // Playback starts before the thread because the loop writes only while the track is playing.
      track.play()
      mixer.start()
      mixer
    }
  }


  companion object SampleMixer {
    init {
      // an instance is created when the class is loaded
      MultiAudio()
    }

    /**
     * Mixes arrOther into arrCombined in place. Samples are shifted to 0..65535. If either sample
     * is below the midpoint, the shifted values are multiplied and the product is divided by
     * 32768. Otherwise the complementary formula is used. The result is then shifted back and
     * clamped to the Short range. A positive value attenuates arrCombined and a negative value
     * attenuates arrOther. Example: 8192 and 8192 each shift to 40960, giving 163840 - 51200 -
     * 65536 = 47104, which becomes 14336. As a second example, -16384 and 0 give 16384, which
     * becomes -16384.
     */
    fun mixSamples(arrCombined: ShortArray, arrOther: ShortArray, value: Float) {
      if (arrCombined.size != arrOther.size) {
        throw IllegalArgumentException("array size must be equal")
      }

      for (i in 0 until arrCombined.size) {
        val s1 = arrCombined[i]
        val s2 = arrOther[i]
        val f1 = s1 * min(1 - value, 1f)
        val f2 = s2 * min(1 + value, 1f)
        val i1 = f1.roundToInt() + 32768
        val i2 = f2.roundToInt() + 32768

        val mixed: Int = when {
          i1 < 32768 || i2 < 32768 -> i1 * i2 / 32768
          else                     -> 2 * (i1 + i2) - i1 * i2 / 32768 - 65536
        }

        val v = when (mixed) {
          65536 -> 32767
          else  -> (mixed - 32768).coerceIn(-32768, 32767)
        }.toShort()

        arrCombined[i] = v
      }
    }
  }


  inner class AudioChannel {
    private fun readSample(index: Int): Short {
      if (index + 0 < 0)
        throw NullPointerException()
      throw NullPointerException()
    }

    fun mix(arrCombined: ShortArray, sampleRate: Int) {
      val data = 0f
      val div = data / sampleRate
      if (arrCombined.isNotEmpty()) {
        if (div == 1f) {
          readSample(0)
          throw NullPointerException()
        } else {
          val sampleIndex = div * data
          floor(sampleIndex)
          ceil(sampleIndex)
          readSample(sampleIndex.toInt())
          throw NullPointerException()
        }
      }
    }
  }

}

/*
 * Serves PCM audio for any time window by decoding from an AudioSource on demand and caching the
 * decoded chunks in a map keyed by start time. fillBuffer first asks the cache how far the window
 * is already covered and decodes only the rest while holding the source lock. It then resamples
 * every output frame from the cached chunks by interpolation, and frames with no chunk come out as
 * silence. The fair ReentrantLock serialises all use of the source; the read-write lock guards the
 * cache, with lookups and reads under the read lock and insertion and clearing under the write
 * lock. Evicted or replaced chunks go to a free list so their buffers can be offered to the
 * decoder again.
 */
package ly.img.android.lannovo.utils

import android.util.Log
import androidx.compose.animation.core.m0
import androidx.compose.foundation.text.f
import app.audio.interpolation.MonotoneCubicInterpolator
import java.util.LinkedList
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import kotlin.concurrent.write
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import ly.img.android.lannovo.backend.decoder.AudioSource
import ly.img.android.lannovo.backend.model.chunk.Releasable

class PCMAudioData(
  source: AudioSource
) : Releasable {

  /**
   * fillBuffer replaces this when the decoder has stopped, so the value may change after any
   * fillBuffer call.
   */
  var source: AudioSource = source
    private set

  /**
   * Read once at construction; without audio the channel count is 0 and fillBuffer only writes
   * silence.
   */
  private val hasAudio = source.hasAudio()
  private val channelCount = if (hasAudio) source.channelCount else 0

  private val cache = ChunkCache(channelCount)

  private val lock = ReentrantLock(true)
  private val rwLock = ReentrantReadWriteLock(true)

  /**
   * Returns the time just past the window the buffer covers. Example: 2048 shorts of stereo at
   * 44100 Hz span 23_220_000 ns.
   */
  fun fillBuffer(buffer: ShortArray, timeInNanos: Long, sampleRate: Int, channelCount: Int): Long {
    val endTime =
        timeInNanos + samplesToNanos(buffer.size, sampleRate, channelCount)

    if (hasAudio) {
      val readLockCached = rwLock.readLock()
      readLockCached.lock()
      val cacheEnd = try {
        cache.lastEndBefore(timeInNanos, endTime)
      } finally {
        readLockCached.unlock()
      }

      // Decoding starts one nanosecond after the cached run ends; with nothing cached the run end
      // is 0, so decoding starts at timeInNanos. If this is not before endTime, the window is
      // fully cached and nothing is decoded.
      val decodeStartTime = max(cacheEnd + 1L, timeInNanos)

      if (decodeStartTime < endTime) {
        lock.withLock {

          val nextPullTime = source.getNextPullTimeInNano()
          // Seek when the decoder already passed the start time or lags more than two seconds behind it
          if (decodeStartTime < nextPullTime
            || (
                decodeStartTime > nextPullTime + 2_000_000_000
                  && source.durationInNanoseconds > decodeStartTime
                )
          ) {
            // Leaves a one-second lead before the needed time, clamped at zero when that time is
            // under one second.
            source.seekTo(
              max(
                (decodeStartTime - 1_000_000_000).f(TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS),
                0L
              )
            )
          }

          // Pulls chunk after chunk until the source reports false or a chunk starts at or after
          // endTime; a pull that yields no data keeps the flag true, so the loop tries again.
          var jumpedToRight = true
          while (jumpedToRight) {
            jumpedToRight = true
            // Takes a recycled chunk, if any, and offers its buffer to the decoder; addChunk
            // reuses the chunk object only when the decoder hands back that same buffer.
            val chunk = cache.run {
              val readLock = rwLock.readLock()
              readLock.lock()
              try {
                pollFreeChunk()
              } finally {
                readLock.unlock()
              }
            }
            // A decoder that stopped running is replaced by a new source built from the old one
            // before the pull.
            if (!source.isDecoderRunning) {
              source.release()
              source = AudioSource.create(source)
              Log.w("PCMAudioData", "Recreate lost AudioSource")
            }
            val pullResult =
                source.pullNextShortData(
                  (timeInNanos - 1_000_000_000).f(TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS),
                  buffer = chunk?.buffer
                ) { data, sampleRate, channels, _, time ->
                  if (data != null) {
                    rwLock.write {
                      cache.addChunk(data, chunk, sampleRate, channels, time)
                    }
                    jumpedToRight = time < endTime
                  }
                  // The callback answers true only for a chunk starting inside the requested
                  // window.
                  time >= decodeStartTime && time < endTime
                }

            if (!pullResult || !jumpedToRight) {
              break
            }
          }
        }
      }

      // Reading runs even when decoding stopped early; frames without a cached chunk are zeros.
      val readLockCache = rwLock.readLock()
      readLockCache.lock()
      try {
        cache.readInto(buffer, timeInNanos, sampleRate, channelCount)
      } finally {
        readLockCache.unlock()
      }
    } else {
      buffer.fill(0)
    }

    return endTime
  }

  /**
   * Holds the source lock so no decode runs during the seek, then empties the cache under the
   * write lock.
   */
  fun seek(timeInNanos: Long) {
    lock.withLock {
      // Give up the read holds of this thread, so the write lock can be taken
      val readLock = rwLock.readLock()
      // A thread holding read locks cannot take the write lock of a ReentrantReadWriteLock, so its
      // read holds are dropped first; if it already holds the write lock, reentrant acquisition
      // works and nothing is dropped.
      var readLockCount = rwLock.readHoldCount
      if (rwLock.writeHoldCount != 0) {
        readLockCount = 0
      }
      repeat(readLockCount) {
        readLock.unlock()
      }

      val writeLock = rwLock.writeLock()
      writeLock.lock()
      try {
        source.seekTo(timeInNanos.f(TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS))
        cache.clear()
      } finally {
        // Read holds are taken back before the write lock is released, which the lock permits, so
        // the caller's hold count is restored.
        repeat(readLockCount) {
          readLock.lock()
        }
        writeLock.unlock()
      }
    }
  }

  /**
   * Releases the source under the source lock, then empties the cache under the write lock with
   * the same read-hold handling as seek.
   */
  override fun release() {
    lock.withLock {
      source.release()
    }
    val readLock = rwLock.readLock()
    var readLockCount = rwLock.readHoldCount
    if (rwLock.writeHoldCount != 0) {
      readLockCount = 0
    }
    repeat(readLockCount) {
      readLock.unlock()
    }

    val writeLock = rwLock.writeLock()
    writeLock.lock()
    try {
      cache.clear()
    } finally {

      repeat(readLockCount) {
        readLock.lock()
      }
      writeLock.unlock()
    }

  }


  /**
   * Wraps one decoded interleaved buffer with a start time and one interpolator per channel; a
   * recycled chunk can be moved to a new start time.
   */
  class PCMChunk(
    val buffer: ShortArray,
    sampleRate: Int,
    private val channels: Int,
    startTime: Long
  ) {

    /**
     * Duration is rounded to whole microseconds, then scaled to nanoseconds; samplesCount counts
     * frames, not shorts.
     */
    private val duration = (1_000_000f * buffer.size / (sampleRate * channels)).roundToLong() * 1000
    private val samplesCount = buffer.size / channels
    private val decodeBuffer = FloatArray(samplesCount)
    private var startTime: Long = startTime
    private var endTime: Long = startTime + duration

    /**
     * Half-open, so last is endTime - 1 and a chunk starting exactly at endTime counts as
     * contiguous.
     */
    var timeRange: LongRange = startTime until endTime
      private set

    private val channelDecoders = Array(channels) {
      MonotoneCubicInterpolator(buffer, it, channels, decodeBuffer)
    }

    init {
      channelDecoders.forEach { it.computeTangents() }
    }

    /**
     * Maps the time linearly onto a fractional frame index and samples each channel's interpolator
     * there. Example: 1024 frames over 0 to 23_220_000 ns at time 11_610_000 give index 512. Index
     * i of shorts reads channel i, so shorts must not be longer than the channel count.
     */
    fun readChannels(timeInNanos: Double, shorts: ShortArray) {

      val startF: Double = startTime.toDouble()
      val endF: Double = endTime.toDouble()
      val countF = samplesCount.toDouble()
      val xDeco =
          if (startF == endF) {
            (0.0 + countF) / 2.0
          } else {
            0.0 + (countF - 0.0) * (timeInNanos - startF) / (endF - startF)
          }

      for (i in shorts.indices) {
        val sh = channelDecoders[i].valueAt(xDeco.toFloat())
        shorts[i] = sh
      }
    }

    /**
     * Recomputes every interpolator's tangents; addChunk calls this before moving a recycled
     * chunk.
     */
    fun releaseDecoders() {
      channelDecoders.forEach { it.computeTangents() }
    }

    fun moveTo(startTime: Long) {
      this.startTime = startTime
      this.endTime = startTime + duration

      timeRange = startTime until endTime
    }
  }

  companion object {
    /**
     * Rounded to whole microseconds, then converted to nanoseconds; sampleCount counts shorts
     * across all channels.
     */
    fun samplesToNanos(sampleCount: Int, sampleRate: Int, channelCount: Int): Long {
      return (1_000_000f * sampleCount / (sampleRate * channelCount)).roundToLong() * 1000
    }
  }

  /**
   * Maps start times to chunks, evicts once more than 50 are counted, and recycles evicted or
   * replaced chunks through freeChunks.
   */
  class ChunkCache(private val channelCount: Int) {
    private val chunksByTime: TreeMap<Long, PCMChunk> =
        TreeMap()
    private val freeChunks: LinkedList<PCMChunk> =
        LinkedList()

    private val maxCachedChunks = 50L
    private var bufferChannels = 0
    private var bufferRate = 0

    private var lastChunk: PCMChunk? = null
    /**
     * cachedCount drives eviction; lastChunk remembers the chunk found for the previous frame.
     */
    private var cachedCount = 0

    fun addChunk(
      srcBuffer: ShortArray,
      freeChunk: PCMChunk?,
      sampleRate: Int,
      channelCount: Int,
      timeInNanos: Long
    ) {
      // On a rate or channel change, buffers recycled under the old format are dropped so they are
      // not offered to the decoder again.
      if (bufferChannels != channelCount || bufferRate != sampleRate) {
        freeChunks.clear()
        bufferChannels = channelCount
        bufferRate = sampleRate
      }

      val chunk: PCMChunk =
          if (freeChunk != null && freeChunk.buffer === srcBuffer) {
            freeChunk.apply { releaseDecoders() }.apply { moveTo(timeInNanos) }
          } else {
            PCMChunk(srcBuffer, sampleRate, channelCount, timeInNanos)
          }

      // Evict chunks lying after the new one first, otherwise the oldest ones
      while (cachedCount > maxCachedChunks) {
        val keyValue =
            chunksByTime.lastEntry()?.let {
              if (it.value.timeRange.first > chunk.timeRange.last) {
                it
              } else {
                chunksByTime.firstEntry()
              }
            }
        if (keyValue != null) {
          cachedCount--
          chunksByTime.remove(keyValue.key)?.also {
            if (it === lastChunk) lastChunk = null
            freeChunks.add(it)
          }
        } else {
          // An empty map with a high count resets the count to zero, which ends the loop.
          cachedCount = 0
        }
      }

      // A chunk with the same start time replaces the old one, which goes to the free list and
      // leaves the count unchanged.
      val replaced = chunksByTime.put(timeInNanos, chunk)
      if (replaced == null) {
        cachedCount++
      } else {
        if (replaced === lastChunk) lastChunk = null
        freeChunks.add(replaced)
      }
    }


    private val scratch = ShortArray(channelCount)
    /**
     * Synchronized because it updates lastChunk while callers hold only the shared read lock,
     * which several threads may hold at once.
     */
    @Synchronized
    fun readInto(
      buffer: ShortArray,
      timeInNanos: Long,
      sampleRate: Int,
      channelCount: Int
    ): Int {
      // Writes only the channels both the caller and the cache have. Example: 2048 shorts, stereo,
      // 44100 Hz give 1024 frames, with frame 512 at timeInNanos + 11_610_000.
      val bufferCH = min(channelCount, this.channelCount)
      val samplesLeft = buffer.size / bufferCH

      var timeF: Double
      val endTime = timeInNanos + (1_000_000f * buffer.size / (channelCount * sampleRate)).roundToLong() * 1000

      for (i in 0 until samplesLeft) {
        val startF: Double = timeInNanos.toDouble()
        val endF: Double = endTime.toDouble()
        val countF = samplesLeft.toDouble()
        val iF = i.toDouble()
        timeF =
            if (countF == 0.0) {
              (startF + endF) / 2.0
            } else {
              startF + (endF - startF) * (iF - 0.0) / (countF - 0.0)
            }
        // The chunk is looked up at the rounded-up time, while interpolation uses the exact
        // fractional time.
        val offsetNanos = ceil(timeF).toLong()

        // The previous frame's chunk is checked first, since consecutive frames mostly fall in the
        // same chunk, avoiding a map lookup.
        val chunk: PCMChunk? =
            if (lastChunk != null && isInRange(lastChunk!!, offsetNanos)) {
              lastChunk
            } else {
              (chunksByTime.m0(offsetNanos) as PCMChunk?)?.also {
                lastChunk = it
              }?.run {
                if (isInRange(this, offsetNanos)) {
                  this
                } else {
                  null
                }
              }
            }

        if (chunk != null) {
          chunk.readChannels(timeF, scratch)
        } else {
          // No chunk covers this frame, so it is written as silence.
          scratch.fill(0)
        }

        val l = i * bufferCH
        for (c in 0 until bufferCH) {
          buffer[l + c] = scratch[c]
        }
      }

      return samplesLeft - 1
    }

    private fun isInRange(chunk: PCMChunk, timeInNanos: Long): Boolean {
      return timeInNanos in chunk.timeRange
    }

    // End of the gapless cached range that starts at timeInNanos, or 0 if nothing is cached there
    fun lastEndBefore(timeInNanos: Long, endTime: Long): Long {
      var lastEndTime: Long = 0
      // The found chunk must start at or before timeInNanos; otherwise 0 is returned.
      val firstChunk =
          (chunksByTime.m0(timeInNanos) as PCMChunk?)?.takeIf {
            it.timeRange.first <= timeInNanos
          }
              ?: return lastEndTime

      lastEndTime = firstChunk.timeRange.last

      var currentChunk = firstChunk
      while (true) {
        if (lastEndTime >= endTime) {
          break
        }

        // A lookup yielding nothing, or the same chunk again, ends the walk.
        val nextChunk = chunksByTime.m0(lastEndTime + 1L) as PCMChunk?

        if (nextChunk == null || nextChunk == currentChunk) {
          break
        }

        // Stops at a gap: the next chunk must start no later than one nanosecond after the current
        // end. Example: a chunk ending at 23_219_999 chains with one starting at 23_220_000.
        if (lastEndTime < nextChunk.timeRange.first - 1L) {
          break
        }

        lastEndTime = nextChunk.timeRange.last
        currentChunk = nextChunk
      }

      return lastEndTime
    }

    /**
     * cachedCount is left as is; addChunk's eviction loop resets it once the map is empty.
     */
    fun clear() {
      chunksByTime.clear()
      lastChunk = null
    }

    /**
     * Hands out the most recently freed chunk.
     */
    fun pollFreeChunk(): PCMChunk? = freeChunks.pollLast()
  }


}

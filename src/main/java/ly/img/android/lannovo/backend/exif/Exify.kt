package ly.img.android.lannovo.backend.exif

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Carries the EXIF data of a source JPEG over to a newly encoded JPEG. Tags set through
 * [setAttribute] replace the source's values in the copy (for example the orientation, since the
 * exported pixels are already rotated).
 */
class Exify {

  /** The EXIF tags this writer can set, with their tag number in IFD0. */
  enum class TAG(val id: Int) {
    ORIENTATION(0x0112)
  }

  private val shortValues = linkedMapOf<TAG, Short>()

  /** Sets a SHORT tag to [value] in every later copy. */
  fun setAttribute(tag: TAG, value: Short) {
    shortValues[tag] = value
  }

  /**
   * Writes [encoded], a JPEG stream, to [output] with the EXIF segment of [original] placed right
   * after the start-of-image marker. Without a readable EXIF segment in [original] (no JPEG, no
   * EXIF) the encoded stream is copied as it is.
   *
   * @param complete true if [encoded] holds the whole image, so [output] is flushed at the end;
   * false if it holds only the header and the caller appends the rest to [output].
   */
  @Throws(IOException::class)
  fun copy(original: InputStream?, encoded: InputStream, output: OutputStream, complete: Boolean) {
    val exifSegment = original?.let { readExifSegment(it) }

    val start = ExifStreamUtils.readFully(encoded, 2)
    val encodedIsJpeg = start.size == 2 && start[0] == 0xFF.toByte() && start[1] == 0xD8.toByte()
    if (exifSegment != null && encodedIsJpeg) {
      output.write(start)
      patchTags(exifSegment)
      output.write(0xFF)
      output.write(0xE1)
      val length = exifSegment.size + 2
      output.write((length shr 8) and 0xFF)
      output.write(length and 0xFF)
      output.write(exifSegment)
    } else {
      output.write(start)
    }
    ExifStreamUtils.copyStream(encoded, output)
    if (complete) {
      output.flush()
    }
  }

  /**
   * Returns the payload of the APP1 "Exif" segment of a JPEG stream (without marker and length),
   * or null if there is none before the image data.
   */
  private fun readExifSegment(input: InputStream): ByteArray? {
    if (input.read() != 0xFF || input.read() != 0xD8) return null
    while (true) {
      var marker = input.read()
      if (marker != 0xFF) return null
      // Fill bytes: any number of 0xFF before the marker code.
      do {
        marker = input.read()
      } while (marker == 0xFF)
      if (marker < 0 || marker == 0xDA || marker == 0xD9) return null
      val high = input.read()
      val low = input.read()
      if (high < 0 || low < 0) return null
      val length = (high shl 8) or low
      if (length < 2) return null
      val payload = ExifStreamUtils.readFully(input, length - 2)
      if (payload.size != length - 2) return null
      if (marker == 0xE1 && payload.size > 14 && String(payload, 0, 6, Charsets.ISO_8859_1) == "Exif\u0000\u0000") {
        return payload
      }
    }
  }

  /**
   * Writes the values set through [setAttribute] into the IFD0 entries of the EXIF payload, where
   * the tag is present as a SHORT.
   */
  private fun patchTags(payload: ByteArray) {
    if (shortValues.isEmpty()) return
    val tiff = 6
    val littleEndian = payload[tiff] == 'I'.code.toByte()

    fun readU16(pos: Int): Int = if (littleEndian) {
      (payload[pos].toInt() and 0xFF) or ((payload[pos + 1].toInt() and 0xFF) shl 8)
    } else {
      ((payload[pos].toInt() and 0xFF) shl 8) or (payload[pos + 1].toInt() and 0xFF)
    }

    fun readU32(pos: Int): Int = if (littleEndian) {
      readU16(pos) or (readU16(pos + 2) shl 16)
    } else {
      (readU16(pos) shl 16) or readU16(pos + 2)
    }

    fun writeU16(pos: Int, value: Int) {
      if (littleEndian) {
        payload[pos] = (value and 0xFF).toByte()
        payload[pos + 1] = ((value shr 8) and 0xFF).toByte()
      } else {
        payload[pos] = ((value shr 8) and 0xFF).toByte()
        payload[pos + 1] = (value and 0xFF).toByte()
      }
    }

    if (payload.size < tiff + 8) return
    val ifd0 = tiff + readU32(tiff + 4)
    if (ifd0 < tiff || ifd0 + 2 > payload.size) return
    val count = readU16(ifd0)
    for (i in 0 until count) {
      val entry = ifd0 + 2 + i * 12
      if (entry + 12 > payload.size) return
      val tagId = readU16(entry)
      val type = readU16(entry + 2)
      for ((tag, value) in shortValues) {
        // Type 3 is SHORT; its value sits in the first two bytes of the value field.
        if (tag.id == tagId && type == 3) {
          writeU16(entry + 8, value.toInt() and 0xFFFF)
        }
      }
    }
  }
}

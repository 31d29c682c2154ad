package ly.img.android.lannovo.backend.exif

import java.io.InputStream
import java.io.OutputStream

/**
 * Stream helpers of the EXIF writer.
 */
object ExifStreamUtils {

  /**
   * Copies everything that is left in [input] to [output].
   * @return the number of bytes copied.
   */
  @JvmStatic
  fun copyStream(input: InputStream, output: OutputStream): Long {
    val buffer = ByteArray(8192)
    var total = 0L
    while (true) {
      val read = input.read(buffer)
      if (read < 0) break
      output.write(buffer, 0, read)
      total += read
    }
    return total
  }

  /**
   * Reads exactly [length] bytes, or fewer at the end of the stream.
   */
  @JvmStatic
  fun readFully(input: InputStream, length: Int): ByteArray {
    val bytes = ByteArray(length)
    var offset = 0
    while (offset < length) {
      val read = input.read(bytes, offset, length - offset)
      if (read < 0) break
      offset += read
    }
    return if (offset == length) bytes else bytes.copyOf(offset)
  }
}

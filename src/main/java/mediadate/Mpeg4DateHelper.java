/*
 * Reads an MP4 file's box structure through a FileChannel and returns the earliest creation or
 * modification time found in mvhd, tkhd and mdhd boxes, in Unix milliseconds.
 * findEarliestValidDate opens the file through MediaFileHelper and starts scanAtoms, which walks
 * box headers, recurses into container boxes and passes each time value to toEpochMillis.
 * earliestTimestamp and boxCount are instance fields shared by every recursion level and kept
 * across calls on the same instance, and the 100-box limit counts boxes at all levels together.
 */
package mediadate;

import android.net.Uri;

import androidx.compose.animation.core.g_2;

import app.download.MediaFileHelper;
import com.minonia.android.util.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class Mpeg4DateHelper
{
  /**
   * Boxes that only hold other boxes; the scan descends into these instead of skipping over them.
   */
  private static final List<String> MP4_CONTAINER_TYPES = Arrays.asList(new String[] { "moov", "trak", "mdia", "minf", "udta", "stbl" });
  /**
   * Used only to render dates in debug log lines.
   */
  private final SimpleDateFormat dateFormat;
  private long earliestTimestamp;
  private MediaFileHelper fileOpener;
  private final Logger logger;
  private int boxCount;
  
  public Mpeg4DateHelper(Logger logger, MediaFileHelper fileOpener)
  {
    SimpleDateFormat format = new SimpleDateFormat("dd. MMMM yyyy HH:mm:ss", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    dateFormat = format;
    this.logger = logger;
    this.fileOpener = fileOpener;
  }
  
  /**
   * Reads from the channel's current position, which advances by the bytes read, then resets the
   * buffer position to zero so callers parse from its start; any exception is turned into an
   * IOException.
   */
  private void populateBuffer(FileChannel channel, ByteBuffer buffer)
    throws IOException
  {
    try
    {
      buffer.clear();
      channel.read(buffer);
      buffer.rewind();
      return;
    }
    catch (Exception e)
    {
      logger.e("Mpeg4DateHelper", "Failed to populateBuffer", e, new Object[0]);
      throw new IOException("error in populateBuffer");
    }
  }
  
  private long toEpochMillis(long seconds, long current)
  {
    long millis;
    if (0L < seconds)
    {
      // MP4 times count seconds since 1904-01-01, Unix times since 1970-01-01
      long unixSeconds = seconds - 2082844800L;
      // If subtracting the offset goes negative, the value is taken as already counting from 1970;
      // e.g. 3700000000 becomes 1617155200 seconds, so 1617155200000 ms.
      millis = (0L <= unixSeconds ? unixSeconds : seconds) * 1000L;
      try
      {
        String date = dateFormat.format(Long.valueOf(millis));
        logger.d("Mpeg4DateHelper", "- date: %s", new Object[] { date });
      }
      catch (Exception e)
      {
        try
        {
          logger.e("Mpeg4DateHelper", "Failed to printDateLogLine", e, new Object[0]);
        }
        catch (IllegalArgumentException ignored) {}
      }
    }
    else
    {
      millis = 0L;
      try
      {
        throw new IllegalArgumentException("Invalid seconds value");
      }
      catch (IllegalArgumentException ignored) {}
    }
    // A zero result leaves current unchanged, and a zero current counts as not yet set, so the
    // running minimum only ever holds positive values.
    if (0L == millis) {
      return current;
    }
    return 0L != current ? Math.min(millis, current) : millis;
  }
  
  private void scanAtoms(FileChannel channel, int depth, long offset)
    throws IOException
  {
    byte[] typeBytes = new byte[4];
    ByteBuffer headerBuffer = ByteBuffer.allocate(8);
    // Each box starts with an 8-byte header: a 32-bit big-endian size that includes the header,
    // then a 4-byte type.
    while (8L < channel.size() - channel.position())
    {
      long position = channel.position();
      populateBuffer(channel, headerBuffer);
      long boxSize = readUInt32(headerBuffer);
      // A size of zero ends the scan at this level.
      if (0L >= boxSize) {
        return;
      }
      try
      {
        headerBuffer.get(typeBytes);
      }
      catch (Exception e)
      {
        logger.e("Mpeg4DateHelper", "Failed to readTypeString", e, new Object[0]);
        throw new IOException("buffer read error");
      }
      String type;
      try
      {
        // ISO-8859-1 maps each byte to one char, so the four type bytes give a four-character
        // string.
        type = new String(typeBytes, "ISO-8859-1");
      }
      catch (UnsupportedEncodingException e)
      {
        logger.e("Mpeg4DateHelper", "Failed to getTypeString", e, new Object[0]);
        type = null;
      }
      if (type == null) {
        type = "";
      }
      // Taken from the box start before later reads move the channel, so the seek below skips the
      // box by its full size.
      long nextPosition = boxSize + position;
      if (MP4_CONTAINER_TYPES.contains(type))
      {
        // The nested scan starts just past the header and runs to the end of the file, not of the
        // container; when it returns, this level resumes at nextPosition.
        scanAtoms(channel, depth + 1, offset + position + 8L);
      }
      else
      {
        // version, flags and, for version 1, two 64-bit times
        ByteBuffer dateBuffer = ByteBuffer.allocate(20);
        // After the 8-byte header these boxes hold one version byte, three flag bytes and then the
        // times.
        if (("mvhd".equals(type)) || ("tkhd".equals(type)) || ("mdhd".equals(type)))
        {
          populateBuffer(channel, dateBuffer);
          int version;
          try
          {
            version = dateBuffer.get();
          }
          catch (Exception e)
          {
            logger.e("Mpeg4DateHelper", "Failed to readUInt8", e, new Object[0]);
            throw new IOException("buffer read error");
          }
          // Turns the signed byte into its 0 to 255 value.
          if (version < 0) {
            version += 256;
          }
          // The three flag bytes are skipped, two here and one just below.
          try
          {
            dateBuffer.get();
            dateBuffer.get();
          }
          catch (Exception e)
          {
            logger.e("Mpeg4DateHelper", "Failed to readUInt16", e, new Object[0]);
            throw new IOException("buffer read error");
          }
          dateBuffer.get();
          long creationTime;
          long modificationTime;
          if (1 == version)
          {
            // 64-bit values; times with a non-zero high word are treated as invalid
            long creationHigh = readUInt32(dateBuffer);
            creationTime = readUInt32(dateBuffer);
            if (0L != creationHigh) {
              creationTime = 0L;
            }
            long modificationHigh = readUInt32(dateBuffer);
            modificationTime = readUInt32(dateBuffer);
            if (0L != modificationHigh) {
              modificationTime = 0L;
            }
          }
          else
          {
            // Version 0 stores each time as a single 32-bit value; the rest of the 20 bytes is
            // ignored.
            creationTime = readUInt32(dateBuffer);
            modificationTime = readUInt32(dateBuffer);
          }
          // Creation time is folded in first, then modification time, each against the running
          // earliest value.
          earliestTimestamp = toEpochMillis(modificationTime, earliestTimestamp = toEpochMillis(creationTime, earliestTimestamp));
        }
      }
      // Once 100 boxes have been counted across all levels, each level returns without seeking, so
      // the whole scan stops.
      if (boxCount >= 100) {
        return;
      }
      channel.position(nextPosition);
      boxCount += 1;
    }
  }
  
  /**
   * Throws IllegalArgumentException when no positive time was found; IOExceptions from opening or
   * scanning propagate once the finally block has run.
   */
  public final long findEarliestValidDate(String path, Uri uri)
    throws IOException
  {
    logger.d("Mpeg4DateHelper", "findEarliestValidDate(%s)", new Object[] { path });
    FileInputStream stream = null;
    try
    {
      stream = fileOpener.openFileInputStream(uri, path);
      scanAtoms(stream.getChannel(), 0, 0L);
    }
    finally
    {
      g_2.o(stream);
    }
    if (0L >= earliestTimestamp)
    {
      logger.d("Mpeg4DateHelper", "findEarliestValidDate: No valid date found");
      throw new IllegalArgumentException("No valid date found");
    }
    logger.d("Mpeg4DateHelper", "findEarliestValidDate: Earliest valid date found");
    return earliestTimestamp;
  }
  
  protected final long readUInt32(ByteBuffer buffer)
    throws IOException
  {
    try
    {
      long value = buffer.getInt();
      // getInt is signed; adding 2^32 restores the unsigned value, e.g. -1 becomes 4294967295.
      return 0L > value ? value + 4294967296L : value;
    }
    catch (Exception e)
    {
      logger.e("Mpeg4DateHelper", "Failed to readUInt32", e, new Object[0]);
      throw new IOException("buffer read error");
    }
  }
}

package com.minonia.android.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copying and closing of streams, readers and writers.
 */
public final class StreamUtils
{
    private static final int BUFFER_SIZE = 8192;

    private StreamUtils()
    {
    }

    /**
     * Copies everything left in {@code in} to {@code out} and flushes {@code out}. Neither stream is closed.
     *
     * @return the number of bytes copied
     * @throws IOException when reading or writing fails
     */
    public static long copy(final InputStream in, final OutputStream out) throws IOException
    {
        final byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, read);
            total += read;
        }
        out.flush();
        return total;
    }

    /**
     * Closes {@code closeable}, ignoring null and any failure to close. For finally blocks, where a failure
     * to close must not hide the outcome of the work.
     */
    public static void closeQuietly(final Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            }
            catch (IOException | RuntimeException ignored)
            {
                // nothing left to do with a stream that cannot be closed
            }
        }
    }

    /**
     * Same as {@link #closeQuietly(Closeable)}.
     */
    public static void close(final Closeable closeable)
    {
        closeQuietly(closeable);
    }
}

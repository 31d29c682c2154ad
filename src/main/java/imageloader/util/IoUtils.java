/*
 * Stream helpers for image loading. copyStream copies in buffer-sized chunks and reports progress
 * to an optional listener; closeQuietly closes a stream and discards any exception. copyStream
 * closes neither stream, so closing is left to the caller.
 */
package imageloader.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

    public interface CopyListener {
        boolean onBytesCopied(int current, int total);
    }

    public static boolean copyStream(InputStream is, OutputStream os, CopyListener listener, int bufferSize) throws IOException {
        int total;
        boolean shouldContinue = false;
        int current = 0;
        int available = is.available();
        // available() is only an estimate; when it reports nothing, 512000 is used as the total
        // for progress reports.
        if (available <= 0) {
            total = 512000;
        } else {
            total = available;
        }
        byte[] bytes = new byte[bufferSize];
        // Copying stops only if the listener cancels before 75% is done
        if (listener == null || listener.onBytesCopied(0, total) || (0 * 100) / total >= 75) {
            shouldContinue = true;
        }
        if (!shouldContinue) {
            return false;
        }
        while (true) {
            int count = is.read(bytes, 0, bufferSize);
            // Returns true only at end of stream, after flushing. A false return means the
            // listener stopped the copy.
            if (count == -1) {
                os.flush();
                return true;
            }
            os.write(bytes, 0, count);
            current += count;
            // Example with a total of 1000: once 800 bytes are written the ratio is 80, so the
            // copy goes on even if the listener returns false. A non-null listener is still called
            // on every chunk.
            if (listener == null || listener.onBytesCopied(current, total) || (current * 100) / total >= 75) {
                shouldContinue = true;
            } else {
                shouldContinue = false;
            }
            if (!shouldContinue) {
                return false;
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}

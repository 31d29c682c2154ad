/*
 * Streams chunkSize bytes of a file from a byte offset as an OkHttp request body of type
 * application/octet-stream. writeTo seeks the channel and copies the slice to the sink through a
 * 4096-byte buffer, shrinking the buffer's limit for the last partial read, then flushes;
 * contentLength reports the chunk size.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class StreamingRequestBody extends RequestBody {

    private static final int BUFF_SIZE = 4096;

    private String mFileName;
    private FileChannel mFileChannel;
    private long mPosition;
    private int mChunkSize;

    public StreamingRequestBody(FileChannel fileChannel, long position, int chunkSize) {
        mFileChannel = fileChannel;
        mPosition = position;
        mChunkSize = chunkSize;
    }

    @Override
    public MediaType contentType() {
        return MediaType.get("application/octet-stream");
    }

    @Override
    public void writeTo(final BufferedSink out) {

        if (null == out) {
            throw new IllegalArgumentException("Output stream may not be null");
        }

        try {
            // Re-seeking on each call makes a second writeTo start from the same offset.
            mFileChannel.position(mPosition);

            ByteBuffer byteBuffer = ByteBuffer.allocate(BUFF_SIZE);

            // only set buffer with little chunk size if the size is less than the buff size.
            if (BUFF_SIZE > mChunkSize) {
                byteBuffer.limit(mChunkSize);
            }

            int bytes, total = 0;
            // With chunkSize 100 the limit is 100, one read returns up to 100 bytes, and total
            // reaching 100 ends the loop; a read of 0 or -1 ends it too.
            while ((bytes = mFileChannel.read(byteBuffer)) > 0) {
                total += bytes;
                out.write(byteBuffer.array(), 0, bytes);
                byteBuffer.clear();
                if (mChunkSize == total) break;

                if (BUFF_SIZE >= (mChunkSize - total)) {
                    byteBuffer.limit(mChunkSize - total);
                }
            }

            out.flush();

        } catch (IOException e) {
            // writeTo declares no checked exception, so rethrow the original one unchanged
            throw sneakyThrow(e);
        }

    }

    @Override
    public long contentLength() {
        return mChunkSize;
    }

    public String getFilename() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    /**
     * T is inferred as RuntimeException at the call site, so the checked exception passes the
     * compiler; the method always throws and never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

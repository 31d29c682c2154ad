/*
 * Streams chunkSize bytes of a file from a byte offset as a binary body part for Apache HttpMime
 * multipart requests. writeTo seeks the channel, copies the slice to the stream through a
 * 4096-byte buffer and flushes, while getContentLength reports chunkSize.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.apache.http.entity.mime.MIME;
import org.apache.http.entity.mime.content.AbstractContentBody;

/**
 * A ChunkContentBody contains a chunk's binary content from file descriptor operated by FileChannel.
 */
public class ChunkContentBody extends AbstractContentBody {
    private static final int BUFF_SIZE = 4096;// 4Kib for default

    private String charset, fileName;
    private FileChannel fileChannel;
    private long position;
    private int chunkSize;


    public ChunkContentBody(final FileChannel fileChannel, final long position, final int chunkSize) {
        this(fileChannel, position, chunkSize, "application/octet-stream", null, null);
    }

    public ChunkContentBody(final FileChannel fileChannel, final long position, final int chunkSize, final String mimeType, final String fileName, final String charset) {
        super(mimeType);
        this.fileChannel = fileChannel;
        this.fileName = fileName;
        this.charset = charset;
        this.chunkSize = chunkSize;
        this.position = position;
    }

    public String getCharset() {
        return charset;
    }

    public String getFilename() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getContentLength() {
        return chunkSize;
    }

    public String getTransferEncoding() {
        return MIME.ENC_BINARY;
    }

    public void writeTo(final OutputStream out) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }

        // Seeking on every call moves the channel's shared position, so each write, including a
        // repeated one, begins at this chunk's offset.
        fileChannel.position(position);

        ByteBuffer byteBuffer = ByteBuffer.allocate(BUFF_SIZE);

        // only set buffer with little chunk size if the size is less than the buff size.
        if (BUFF_SIZE > chunkSize) {
            byteBuffer.limit(chunkSize);
        }

        int bytes, total = 0;
        // For chunkSize 10000, two full reads leave 1808, so the limit drops to 1808 and the third
        // read brings total to 10000. A read returning 0 or -1, as at end of file, also ends the
        // loop.
        while ((bytes = fileChannel.read(byteBuffer)) > 0) {
            total += bytes;
            out.write(byteBuffer.array(), 0, bytes);
            // clear resets the limit to full capacity, so the shrinking limit below has to be set
            // again after it.
            byteBuffer.clear();
            if (chunkSize == total) break;

            if (BUFF_SIZE >= (chunkSize - total)) {
                byteBuffer.limit(chunkSize - total);
            }
        }

        out.flush();
    }
}

/*
 * Produces SHA-256 digests of media content opened through the MediaFileAccess with the given
 * stream factory, either as raw bytes or as lowercase hex. digestStream opens the content, checks
 * its reported size, can skip a leading part and bound how many bytes are read, and closes any
 * stream it opened. computeHash hashes the whole content and hex-encodes it, and sha256Hex does
 * the same for an in-memory array. Failures are logged and end in null or an empty string rather
 * than an exception.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.net.Uri;

import app.files2.MediaFileAccess;
import streams.CustomFileInputStreamFactory;
import com.minonia.android.util.Logger;
import com.minonia.android.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ContentHasher {
    private final CustomFileInputStreamFactory accountStore;
    private final Logger logger;
    private MediaFileAccess mpFileAccessor;

    public ContentHasher(CustomFileInputStreamFactory customFileInputStreamFactory, Logger logger, MediaFileAccess mediaFileAccess) {
        this.accountStore = customFileInputStreamFactory;
        this.logger = logger;
        this.mpFileAccessor = mediaFileAccess;
    }

    /**
     * Hashes everything (offset and length both -1) and returns "" when the content could not be
     * read, so an empty string marks failure.
     */
    public final String computeHash(String filePath, Uri uri) {
        byte[] digest = digestStream(filePath, uri, -1L, -1L);
        if (digest != null) {
            StringBuilder builder = new StringBuilder(digest.length);
            int i = digest.length;
            for (int j = 0; j < i; j++) {
                // Masking with 0xFF turns the signed byte into 0..255, and single digits get a
                // leading zero, so -1 becomes "ff" and 10 becomes "0a"; 32 digest bytes give 64
                // characters.
                String str = Integer.toHexString(0xFF & digest[j]);
                if (1 == str.length()) {
                    str = "0" + str;
                }
                builder.append(str);
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Uses the same hex encoding as computeHash over a SHA-256 of the array, and returns "" only
     * if the platform lacks SHA-256.
     */
    public final String sha256Hex(byte[] data){
        try {
            MessageDigest mda = MessageDigest.getInstance("SHA-256");
            mda.update(data);
            byte[] digest = mda.digest();
            StringBuilder builder = new StringBuilder(digest.length);
            int i = digest.length;

            for (int j = 0; j < i; j++) {
                String str = Integer.toHexString(0xFF & digest[j]);
                if (1 == str.length()) {
                    str = "0" + str;
                }
                builder.append(str);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            logger.error("Security", e.getMessage(), e, new Object[0]);
        }
        return "";
    }

    /**
     * Computes the SHA-256 digest of the content after skipping {@code offset} bytes, hashing at most
     * {@code length} bytes. A negative length hashes the whole content.
     */
    public final byte[] digestStream(String filePath, Uri uri, long offset, long length) {
        long fileSize = 0L;

        boolean opened = false;
        InputStream inputStream = null;
        try {
            // The size is fetched before the stream is opened; if either call throws, opened stays
            // false and the content is treated as missing.
            long size = mpFileAccessor.getFileSize(uri, filePath);
            inputStream = mpFileAccessor.openStream(uri, filePath, accountStore);
            opened = true;
            fileSize = size;
        } catch (Exception e) {
            // handled below as a missing file
        }
        if (!opened) {
            logger.error("Security", "File does not exist: %s", filePath);
            return null;
        }
        // A negative reported size rejects the content, and the open stream must be closed here
        // because the finally block below is not reached on this path.
        if (fileSize < 0L) {
            logger.error("Security", "File has length < 0: %s", filePath);
            StreamUtils.closeQuietly(inputStream);
            return null;
        }
        byte[] result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[1024];
            // With a negative length the offset is not applied, and every byte up to the end of
            // the stream is hashed.
            if (length < 0L) {
                for (; ; ) {
                    int read = inputStream.read(buffer);
                    if (-1 == read) {
                        break;
                    }
                    messageDigest.update(buffer, 0, read);
                }
            } else {
                // Skipping reads and discards up to 1024 bytes at a time, so an offset of 2500
                // takes reads of 1024, 1024 and 452; reaching the end of the stream stops the skip
                // early.
                if (offset > 0L) {
                    do {
                        int skipped = inputStream.read(buffer, 0, (int) Math.min(1024L, offset));
                        if (-1 == skipped) {
                            break;
                        }
                        offset -= skipped;
                    }
                    while (offset > 0L);
                }
                // Each read is capped by the remaining length and short reads are subtracted as
                // they come, so a length of 3000 hashes at most 3000 bytes; reaching the end of
                // the stream first hashes fewer bytes without an error.
                while (length > 0L) {
                    int read = inputStream.read(buffer, 0, (int) Math.min(1024L, length));
                    if (-1 == read) {
                        break;
                    }
                    messageDigest.update(buffer, 0, read);
                    length -= read;
                }
            }
            result = messageDigest.digest();
            return result;
        } catch (IOException | NoSuchAlgorithmException e) {
            logger.error("Security", e.getMessage(), e, new Object[0]);
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
        // Reached only after a caught exception, so result is still null here.
        return result;
    }
}

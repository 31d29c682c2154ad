/*
 * Packs files into one zip archive at the destination, with one entry per source named by the file
 * name alone, so directory paths are dropped. Data is copied through a 4096-byte buffer. Each
 * input stream is closed and each entry ended even when copying fails. closeQuietly closes a
 * Closeable, skipping null and ignoring any exception.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipCompressor {

    public final void zipFiles(File destination, File... sources) throws IOException {
        ZipOutputStream output = null;
        try {
            output = new ZipOutputStream(new FileOutputStream(destination));
            byte[] buf = new byte[4096];
            // With no sources the archive holds no entries; a 10000-byte file is copied in reads
            // of 4096, 4096 and 1808 bytes.
            for (File source : sources) {
                ZipEntry entry = new ZipEntry(source.getName());
                InputStream inputStream = null;
                try {
                    output.putNextEntry(entry);
                    inputStream = new FileInputStream(source);
                    int readBytes;
                    while (-1 != (readBytes = inputStream.read(buf))) {
                        output.write(buf, 0, readBytes);
                    }
                } finally {
                    closeQuietly(inputStream);
                    output.closeEntry();
                }
            }
            output.flush();
            // Closing here lets errors from writing the end of the archive surface; the finally
            // then closes again quietly, which also covers the failure path.
            output.close();
        } finally {
            closeQuietly(output);
        }
    }

    final void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception ignored) {
            }
        }
    }
}

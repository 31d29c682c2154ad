/*
 * Stores image streams as files on disk, found by the URI given to write or get. getFile is the
 * one place both methods pick the directory and file name. write copies into a temporary sibling
 * file and renames it to the entry's name only after a complete copy, so a partial copy never
 * appears under that name. write, get, close, clear and getFile are final, so subclasses can only
 * add constructors and settings.
 */
package app.cache3;

import android.graphics.Bitmap;

import androidx.compose.ui.input.key.c_2;

import app.cache.disk.DiskCache;

import imageloader.util.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each entry is a file named by the fileNameGenerator from the URI. It goes under cacheDir, or
 * under reserveCacheDir when cacheDir is missing and cannot be created.
 */
public abstract class FileDiskCache implements DiskCache {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    protected final c_2 fileNameGenerator;

    protected final File cacheDir;

    protected final File reserveCacheDir;

    /**
     * Used as the BufferedOutputStream size and as the copy buffer size passed to
     * IoUtils.copyStream in write; 32 * 1024 is 32768 bytes.
     */
    protected int bufferSize = 32 * 1024; // 32 Kb
    protected Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    protected int compressQuality = 100;

    /**
     * cacheDir and fileNameGenerator are required and rejected with IllegalArgumentException when
     * null; reserveCacheDir may be null, which turns off the fallback in getFile.
     */
    public FileDiskCache(File cacheDir, File reserveCacheDir, c_2 fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }

        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
    public final boolean write(String imageUri, InputStream imageStream, IoUtils.CopyListener listener)
            throws IOException {
        final File imageFile = getFile(imageUri);
        // The temp path is the entry path plus ".tmp" (a/b/x becomes a/b/x.tmp), so the later
        // rename stays within one directory.
        final File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        boolean loaded = false;
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
            try {
                // If copyStream throws, loaded stays false and the outer finally deletes the temp
                // file before the exception propagates.
                loaded = IoUtils.copyStream(imageStream, os, listener, bufferSize);
            } finally {
                // Closing here runs before the rename in the outer finally, so buffered bytes
                // reach tmpFile before it is moved.
                IoUtils.closeQuietly(os);
            }
        } finally {
            // A failed rename counts as a failed write: the result becomes false and the temp file
            // is deleted.
            if (loaded && !tmpFile.renameTo(imageFile)) {
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

    @Override
    public final File get(String key) {
        return getFile(key);
    }

    @Override
    public final void close() {
        /* no-op */
    }

    @Override
    public final void clear() {
        // Deletes only entries directly inside cacheDir; reserveCacheDir is left alone. listFiles
        // returns null when cacheDir is missing or unreadable, and then nothing happens.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    protected final File getFile(String imageUri) {
        // The directory is chosen on every call: cacheDir if it exists or can be created,
        // otherwise reserveCacheDir if it is non-null and exists or can be created, otherwise
        // cacheDir anyway.
        String fileName = fileNameGenerator.generate(imageUri);
        File dir = cacheDir;
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                dir = reserveCacheDir;
            }
        }
        return new File(dir, fileName);
    }

}

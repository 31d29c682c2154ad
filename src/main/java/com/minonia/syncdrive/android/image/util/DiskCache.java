package com.minonia.syncdrive.android.image.util;

import android.content.Context;

import app.providers.FileFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class DiskCache {

    /**
     * Shared instance; it stays null while opening fails, so the next getInstance call tries
     * again.
     */
    private static volatile DiskLruCache instance;
    private final FileFactory encoder;

    private DiskCache(final FileFactory encoder) {
        this.encoder = encoder;
    }

    /**
     * private method to generate File for the thumbnail directory
     *
     * @param context
     *            Context
     * @return File
     */
    private static File thumbnailDirectory(final Context context) {
        // Builds "<cache dir>/thumbnails/" with exactly one slash between the two parts.
        final File cacheDir = context.getCacheDir();
        final File journalDir;

        if (cacheDir.getAbsolutePath().endsWith("/")) {
            journalDir = new File(cacheDir.getAbsolutePath() + "thumbnails/");
        } else {
            journalDir = new File(cacheDir.getAbsolutePath() + "/thumbnails/");
        }

        return journalDir;
    }

    /**
     * Singleton for DiskLruCache instance
     *
     * @param context
     *            Context
     * @return DiskLruCache instance which opened in the given context, or null if it couldn't
     *         be opened
     */
    public static DiskLruCache getInstance(final Context context) {
        if (null == instance) {
            synchronized (DiskCache.class) {
                // Checked again under the lock so that concurrent first calls open the cache only
                // once.
                if (null == instance) {
                    final File journalDir = thumbnailDirectory(context);
                    try {
                        // The same directory holds both the journal and the cached items.
                        instance = new DiskCache(new FileFactory()).open(journalDir, journalDir);
                    } catch (final IOException e) {
                    }
                }
            }
        }

        return instance;
    }

    /**
     * Opens a separate instance on the thumbnail directory, for a reader of the previous
     * thumbnail cache that closes it when done; the shared instance stays open.
     *
     * @param context
     *            Context
     * @return the opened DiskLruCache
     * @throws IOException
     *             if the cache can't be opened
     */
    public static DiskLruCache getOldThumbnailDiskLruCache(final Context context) throws IOException {
        final File journalDir = thumbnailDirectory(context);
        return new DiskCache(new FileFactory()).open(journalDir, journalDir);
    }

    /**
     * create LRU DiskCache
     *
     * @param journalDir
     *            the directory where to create the journal
     * @param cacheDir
     *            the directory to contain the cached items
     * @return a DiskLruCache
     * @throws IOException
     *             if the cache can't be created
     */
    public DiskLruCache open(final File journalDir, final File cacheDir) throws IOException {
        // if necessary, create a new cache
        final DiskLruCache cache = new DiskLruCache(encoder, journalDir, cacheDir);
        // An existing journal is replayed and then appended to through an 8192-character buffer.
        // Any IOException while doing so discards the whole cache.
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.processJournal();
                cache.journalWriter = new BufferedWriter(new FileWriter(cache.journalFile, true), 8192);

                return cache;
            } catch (final IOException journalIsCorrupt) {
                // in case of an error, at least try to remove it ...
                cache.delete();
            }
        }

        // The directories must exist before rebuildJournal writes the new journal.
        cacheDir.mkdirs();
        journalDir.mkdirs();
        // ... and generate a new one
        final DiskLruCache newOne = new DiskLruCache(encoder, journalDir, cacheDir);
        newOne.rebuildJournal();
        return newOne;
    }

}

package com.minonia.syncdrive.android.image.util;

import app.providers.FileFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The thumbnail cache of earlier app versions: one file per key in the cache directory, and a
 * journal that records which values are complete. Values are kept until they are removed.
 *
 * Journal lines are "CLEAN key" for a complete value, "DIRTY key" for a value being written,
 * "REMOVE key" for a removed value and "READ key" for a value that was read. A DIRTY line with no
 * later CLEAN or REMOVE line is an edit that never finished; processJournal drops it.
 */
public final class DiskLruCache implements Closeable {

    static final String JOURNAL_FILE = "journal";

    /** The key of the entry that holds the map of images already migrated out of this cache. */
    static final String MIGRATED_IMAGES_KEY = "migrated_images";

    private static final String CLEAN = "CLEAN";
    private static final String DIRTY = "DIRTY";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";

    private final FileFactory encoder;
    private final File cacheDir;
    final File journalFile;
    Writer journalWriter;

    /** Keys in access order; true once the key has a complete value. */
    private final LinkedHashMap<String, Boolean> entries = new LinkedHashMap<String, Boolean>(0, 0.75f, true);
    /** Keys whose DIRTY line has no CLEAN or REMOVE line after it yet. */
    private final Set<String> editing = new HashSet<String>();

    DiskLruCache(final FileFactory encoder, final File journalDir, final File cacheDir) {
        this.encoder = encoder;
        this.cacheDir = cacheDir;
        this.journalFile = new File(journalDir, JOURNAL_FILE);
    }

    private File cleanFile(final String key) {
        return new File(cacheDir, key);
    }

    private File dirtyFile(final String key) {
        return new File(cacheDir, key + ".tmp");
    }

    /**
     * Replays the journal into memory. A line that cannot be understood throws, so that the
     * caller discards the cache.
     */
    synchronized void readJournal() throws IOException {
        final BufferedReader reader = new BufferedReader(new FileReader(journalFile), 8192);
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                readJournalLine(line);
            }
        } finally {
            reader.close();
        }
    }

    private void readJournalLine(final String line) throws IOException {
        final int space = line.indexOf(' ');
        if (space <= 0 || space == line.length() - 1) {
            throw new IOException("unexpected journal line: " + line);
        }
        final String operation = line.substring(0, space);
        final String key = line.substring(space + 1);
        if (CLEAN.equals(operation)) {
            entries.put(key, Boolean.TRUE);
            editing.remove(key);
        } else if (DIRTY.equals(operation)) {
            if (!entries.containsKey(key)) {
                entries.put(key, Boolean.FALSE);
            }
            editing.add(key);
        } else if (REMOVE.equals(operation)) {
            entries.remove(key);
            editing.remove(key);
        } else if (READ.equals(operation)) {
            // Only moves the key to the most recently used end.
            entries.get(key);
        } else {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /**
     * Drops the edits the journal left unfinished: their partial files are deleted, and keys that
     * never had a complete value are forgotten.
     */
    synchronized void processJournal() throws IOException {
        for (final String key : editing) {
            deleteIfExists(dirtyFile(key));
            if (!Boolean.TRUE.equals(entries.get(key))) {
                entries.remove(key);
            }
        }
        editing.clear();
    }

    /**
     * Writes a new journal holding one CLEAN line per complete value, replacing the old journal,
     * and keeps it open for appending.
     */
    synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        final File journalTmp = new File(journalFile.getPath() + ".tmp");
        final Writer writer = new BufferedWriter(new FileWriter(journalTmp), 8192);
        try {
            for (final Map.Entry<String, Boolean> entry : entries.entrySet()) {
                if (entry.getValue()) {
                    writer.write(CLEAN + ' ' + entry.getKey() + '\n');
                }
            }
        } finally {
            writer.close();
        }
        if (!journalTmp.renameTo(journalFile)) {
            throw new IOException("journal could not be replaced: " + journalFile);
        }
        journalWriter = new BufferedWriter(new FileWriter(journalFile, true), 8192);
    }

    /**
     * Closes the cache and deletes the journal and every cached value.
     */
    synchronized void delete() throws IOException {
        close();
        final File[] files = cacheDir.listFiles();
        if (files != null) {
            for (final File file : files) {
                if (file.isFile()) {
                    deleteIfExists(file);
                }
            }
        }
        deleteIfExists(journalFile);
        entries.clear();
        editing.clear();
    }

    /**
     * The complete value of key, or null when there is none.
     */
    public synchronized Snapshot get(final String key) throws IOException {
        checkNotClosed();
        if (!Boolean.TRUE.equals(entries.get(key))) {
            return null;
        }
        final File file = cleanFile(key);
        if (!file.exists()) {
            return null;
        }
        final InputStream inputStream = new FileInputStream(file);
        journalWriter.append(READ + ' ' + key + '\n');
        return new Snapshot(inputStream);
    }

    /**
     * Opens the entry that holds the map of images already migrated out of this cache, to read
     * its value or write a new one.
     */
    public Entry openEntry() throws IOException {
        synchronized (this) {
            checkNotClosed();
        }
        return new Entry(MIGRATED_IMAGES_KEY);
    }

    /**
     * Deletes the value of key. Returns false when there was no complete value.
     */
    public synchronized boolean remove(final String key) throws IOException {
        checkNotClosed();
        if (!Boolean.TRUE.equals(entries.get(key)) || editing.contains(key)) {
            return false;
        }
        deleteIfExists(cleanFile(key));
        entries.remove(key);
        journalWriter.append(REMOVE + ' ' + key + '\n');
        return true;
    }

    /** Writes the buffered journal lines to disk. */
    public synchronized void flush() throws IOException {
        checkNotClosed();
        journalWriter.flush();
    }

    public synchronized boolean isClosed() {
        return journalWriter == null;
    }

    /**
     * Closes the journal. Edits still open are dropped. Closing twice does nothing.
     */
    @Override
    public synchronized void close() throws IOException {
        if (journalWriter == null) {
            return;
        }
        final List<String> unfinished = new ArrayList<String>(editing);
        for (final String key : unfinished) {
            abortEdit(key);
        }
        journalWriter.close();
        journalWriter = null;
    }

    private void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private synchronized void beginEdit(final String key) throws IOException {
        checkNotClosed();
        if (!entries.containsKey(key)) {
            entries.put(key, Boolean.FALSE);
        }
        editing.add(key);
        journalWriter.append(DIRTY + ' ' + key + '\n');
        journalWriter.flush();
    }

    private synchronized void commitEdit(final String key) throws IOException {
        checkNotClosed();
        final File dirty = dirtyFile(key);
        final File clean = cleanFile(key);
        deleteIfExists(clean);
        if (!dirty.renameTo(clean)) {
            throw new IOException("value could not be stored: " + clean);
        }
        entries.put(key, Boolean.TRUE);
        editing.remove(key);
        journalWriter.append(CLEAN + ' ' + key + '\n');
    }

    /**
     * Drops an edit that was not committed; an earlier complete value stays readable.
     */
    private synchronized void abortEdit(final String key) throws IOException {
        deleteIfExists(dirtyFile(key));
        editing.remove(key);
        if (journalWriter == null) {
            // Already closed: close dropped the edit and wrote its journal line.
            return;
        }
        if (Boolean.TRUE.equals(entries.get(key))) {
            journalWriter.append(CLEAN + ' ' + key + '\n');
        } else {
            entries.remove(key);
            journalWriter.append(REMOVE + ' ' + key + '\n');
        }
    }

    private static void deleteIfExists(final File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("failed to delete " + file);
        }
    }

    /**
     * A complete value, open for reading.
     */
    public static final class Snapshot implements Closeable {
        private final InputStream inputStream;

        Snapshot(final InputStream inputStream) {
            this.inputStream = inputStream;
        }

        public InputStream getInputStream() {
            return inputStream;
        }

        @Override
        public void close() throws IOException {
            inputStream.close();
        }
    }

    /**
     * One entry of the cache. newInputStream reads its complete value; newOutputStream starts a
     * new value, which commit stores. release ends the use of the entry and drops a new value
     * that was not committed.
     */
    public final class Entry {
        private final String key;
        private boolean writing;

        Entry(final String key) {
            this.key = key;
        }

        /** The complete value, or null when there is none. */
        public InputStream newInputStream() throws IOException {
            synchronized (DiskLruCache.this) {
                checkNotClosed();
                final File clean = cleanFile(key);
                if (!Boolean.TRUE.equals(entries.get(key)) || !clean.exists()) {
                    return null;
                }
                return new FileInputStream(clean);
            }
        }

        /** A stream for the new value; nothing is visible to readers until commit. */
        public OutputStream newOutputStream() throws IOException {
            if (!writing) {
                beginEdit(key);
                writing = true;
            }
            return new FileOutputStream(dirtyFile(key));
        }

        /** Stores the value written since newOutputStream. Does nothing when nothing was written. */
        public void commit() throws IOException {
            if (writing) {
                writing = false;
                commitEdit(key);
            }
        }

        public void release() throws IOException {
            if (writing) {
                writing = false;
                abortEdit(key);
            }
        }
    }
}

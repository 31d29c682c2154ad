/*
 * Deletes the app's state.db database file and its state.db-journal companion from the directory
 * Context reports for databases. clear2() resolves the path and passes each file to deleteFile2().
 * deleteFile2() skips null or missing files, tries an immediate delete, and otherwise schedules
 * deletion at JVM exit. It logs each outcome through describeFile().
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import app.providers.FileFactory;
import com.minonia.android.util.Logger;

import java.io.File;

public final class DatabaseCleaner {

    private static final String LOG_TAG = "a";

    private final Context context;
    private final Logger logger;

    private final FileFactory journalHelper;

    public DatabaseCleaner(final Context context,
                           final Logger logger,
                           final FileFactory journalHelper) {
        this.context = context;
        this.logger = logger;
        this.journalHelper = journalHelper;
    }

    public void clear2() {
        logger.d(LOG_TAG, "clear()");
        File dataBaseFile = context.getDatabasePath("state.db");
        deleteFile2(dataBaseFile);
        // This null check guards getParentFile(). The journal path is built from the database
        // file's parent directory, so it is still tried even when state.db itself did not exist.
        if (dataBaseFile != null) {
            deleteFile2(new File(dataBaseFile.getParentFile(), "state.db-journal"));
        }
    }

    /**
     * Attempts to delete the provided file. The deletion may be postponed until JVM's exit.
     *
     * @param file The file to delete - may be null.
     */
    void deleteFile2(final File file) {
        if (file == null || !file.exists()) {
            logger.d(LOG_TAG, "deleteFile(), file not exist: %s", describeFile(file));
            return;
        }
        boolean deleted = file.delete();
        if (deleted) {
            logger.d(LOG_TAG, "deleteFile(), file deleted: %s", describeFile(file));
        } else {
            file.deleteOnExit();
            logger.d(LOG_TAG, "deleteFile(), can't delete file now: %s", describeFile(file));
        }
    }

    String describeFile(final File file) {
        return file == null ? "null" : file.getAbsolutePath();
    }

}

/*
 * Writes a version-15 database file by hand, with a file row that a print_folder row points at. It
 * then opens that file through the vault helper and expects the schema at version 27 with the file
 * table empty. The old handle is closed before the helper opens the same file.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.mockable.java.lang.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiconfig.SncConfigManager;
import app.clientsync.VaultDatabase;
import app.database.DatabaseUpgrader;
import clock.TextComparator;
import preferences.SharedPreferenceStore;

/** The cloud file cache database that the app opens over an old schema, which it rebuilds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VaultDatabaseHelperTest {

    @Test
    public void rebuildsAnOldCacheWhoseFilesHavePrintFolderRows() {
        Application app = RuntimeEnvironment.getApplication();
        // A version 15 cache: a file with a print folder row pointing at it.
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("secure_vault.db"), null)) {
            old.execSQL("CREATE TABLE file (_id INTEGER PRIMARY KEY, name TEXT)");
            // The foreign key from print_folder to file is the case under test: the rebuild must
            // still succeed while a print_folder row references a file row.
            old.execSQL("CREATE TABLE print_folder (_id INTEGER PRIMARY KEY, file_id INTEGER, FOREIGN KEY (file_id) REFERENCES file(_id))");
            old.execSQL("INSERT INTO file (_id, name) VALUES (1, 'a.jpg')");
            old.execSQL("INSERT INTO print_folder (file_id) VALUES (1)");
            // This writes the stored schema version. The try-with-resources closes this handle
            // before the helper reopens the file, so the helper reads version 15.
            old.setVersion(15);
        }

        LogImpl log = new LogImpl(new ThreadUtils(), app, "test");
        SyncPreferenceStore preferences = new SyncPreferenceStore(log, app, null);
        // Most collaborators are passed as null. The upgrader only receives the config and log
        // built here.
        SncConfigManager config = new SncConfigManager(app, app.getResources(), null, null, new SharedPreferenceStore(app), log,
                null, null, null, app.getContentResolver(), null, 0, new TextComparator(), null, null, null, null,
                preferences, null, null, null, null, null, null, null, null, null);
        VaultDatabase vault = new VaultDatabase(app, preferences, log, new DatabaseUpgrader(log, config));

        // Opening for write makes the helper compare the stored version 15 with its own and run
        // its upgrade path.
        SQLiteDatabase db = vault.getWritableDatabase();
        assertEquals(27, db.getVersion());
        try (Cursor c = db.rawQuery("SELECT count(*) FROM file", null)) {
            c.moveToFirst();
            // A count of zero shows the file row written at version 15 did not survive the
            // rebuild.
            assertEquals(0, c.getInt(0));
        }
        // Closing releases the database file so it can be opened again later in the same process.
        vault.close();
    }
}

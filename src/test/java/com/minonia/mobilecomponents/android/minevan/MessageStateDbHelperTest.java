/*
 * Opens the message-state database through its helper, stores one client-to-server id pair and
 * finds it by server id. It then calls onUpgrade directly and checks that the table is still
 * queryable but holds no rows.
 */
package com.minonia.mobilecomponents.android.minevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.minonia.pcloud.android.syncdrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The client-to-server id map that message restore keeps, on the app's resources under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageStateDbHelperTest {

    @Test
    public void mapsClientIdsToServerIdsAndStartsOverOnUpgrade() {
        Application app = ApplicationProvider.getApplicationContext();
        // First confirms that the app's string resources resolve under Robolectric before the
        // helper is used.
        assertFalse(app.getString(R.string.app_name).isEmpty());

        MessageStateDbHelper helper = new MessageStateDbHelper(app);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("client_id", "c-1");
        row.put("server_id", "s-1");
        db.insert("message_state", null, row);
        // The lookup goes from server id "s-1" back to client id "c-1".
        try (Cursor c = db.query("message_state", new String[] {"client_id"}, "server_id = ?",
                new String[] {"s-1"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("c-1", c.getString(0));
        }

        // onUpgrade is called by hand, from version 2 to 3, on the already open database.
        helper.onUpgrade(db, 2, 3);
        try (Cursor c = db.query("message_state", null, null, null, null, null, null)) {
            // The query succeeding with zero rows shows the table exists after the upgrade but its
            // old row is gone.
            assertEquals(0, c.getCount());
        }
        helper.close();
    }
}
